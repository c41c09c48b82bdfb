/*
 * A named, coded group of products read by Gson from a contents response.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.catalog

import com.google.gson.annotations.SerializedName

/**
 * groupPriority falls back to 0 when absent from JSON; products may be null rather than an empty
 * list.
 */
data class ContentsGroupDto(
    /**
     * Код группы
     */
    @SerializedName("groupCode")
    var groupCode: String? = null,

    /**
     * Наименование группы
     */
    @SerializedName("groupTitle")
    var groupTitle: String? = null,

    /**
     * Приоритет группы
     */
    @SerializedName("groupPriority")
    var groupPriority: Int = 0,

    /**
     * Набор продуктов
     */
    @SerializedName("products")
    var products: List<ProductDto>? = null
)
