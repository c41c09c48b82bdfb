package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * Используется в [StatusInfoDto]
 */
data class FieldsStatusInfoDto(
    /**
     * Заголовок статуса
     */
    @SerializedName("captionLabel") val captionLabel: CaptionLabelDto?,
    /**
     * текст статуса
     */
    @SerializedName("infoLabel") val infoLabel: InfoLabelDto?
)
