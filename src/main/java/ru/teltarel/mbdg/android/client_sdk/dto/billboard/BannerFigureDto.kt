/*
 * Holds one billboard figure as Gson reads it from JSON: a type string, style and code ids, a
 * title, its UI elements, an optional link and grid indexes.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.billboard

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor and absent JSON
 * keys stay null.
 */
data class BannerFigureDto(
    @SerializedName("type") var type: String? = null,
    @SerializedName("figureStyleId") var figureStyleId: String? = null,
    @SerializedName("code") var code: String? = null,
    @SerializedName("auditCode") var auditCode: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("elements") var elements: List<UIElementDto>? = null,
    @SerializedName("link") var link: LinkDescriptionDto? = null,
    @SerializedName("indexes") var indexes: List<BannerFigureIndexDto>? = null
)
