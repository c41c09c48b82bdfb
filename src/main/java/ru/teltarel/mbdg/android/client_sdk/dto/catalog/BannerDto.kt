/*
 * Describes one banner as parsed by Gson: a style reference, identifying codes, a title, its list
 * of UI elements and an optional link.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.catalog

import com.google.gson.annotations.SerializedName

/**
 * bannerStyleId is a plain string that nothing here resolves to a BannerStyleDto; fields stay null
 * when keys are missing.
 */
data class BannerDto(
    /**
     * Идентификатор стиля баннера
     */
    @SerializedName("bannerStyleId")
    var bannerStyleId: String? = null,
    /**
     * Код баннера
     */
    @SerializedName("code")
    var code: String? = null,
    /**
     * Код аудита
     */
    @SerializedName("auditCode")
    var auditCode: String? = null,
    /**
     * Наименование баннера
     */
    @SerializedName("title")
    var title: String? = null,
    /**
     * Набор элементов баннера
     */
    @SerializedName("elements")
    var elements: List<UIElementDto>? = null,
    /**
     * Описание ссылки
     */
    @SerializedName("link")
    var link: LinkDescriptionDto? = null
)
