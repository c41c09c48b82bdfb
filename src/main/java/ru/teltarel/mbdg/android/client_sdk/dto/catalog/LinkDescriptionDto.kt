/*
 * Link attached to a banner: an address, a link code, a method and parameters, all kept as
 * unparsed strings that stay null when absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.catalog

import com.google.gson.annotations.SerializedName

data class LinkDescriptionDto(
    /**
     * Ссылка
     */
    @SerializedName("href")
    var href: String? = null,

    /**
     * Код ссылки
     */
    @SerializedName("rel")
    var rel: String? = null,

    /**
     * Метод
     */
    @SerializedName("method")
    var method: String? = null,

    /**
     * Параметры ссылки
     */
    @SerializedName("point")
    var point: String? = null
)
