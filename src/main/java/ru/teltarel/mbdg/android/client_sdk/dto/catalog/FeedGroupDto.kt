/*
 * A named, coded group of banners read by Gson from a feed response, shaped like ContentsGroupDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.catalog

import com.google.gson.annotations.SerializedName

/**
 * groupPriority falls back to 0 when missing; banners may be null instead of an empty list.
 */
data class FeedGroupDto(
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
     * Набор банеров
     */
    @SerializedName("banners")
    var banners: List<BannerDto>? = null
)
