package ru.teltarel.mbdg.android.client_sdk.dto.catalog

import com.google.gson.annotations.SerializedName

/**
 * heightRatio is 0 when absent. With a width of 360 and a ratio of 0.5, the height is 180.
 */
data class BannerStyleDto(
    /**
     * Идентификатор стиля
     */
    @SerializedName("id")
    var id: String? = null,

    /**
     * Отношение высоты баннера к его ширине
     */
    @SerializedName("heightRatio")
    var heightRatio: Float = 0.0f,

    /**
     * Цвет фона
     */
    @SerializedName("backgroundColor")
    var backgroundColor: String? = null
)
