package ru.teltarel.mbdg.android.client_sdk.dto.chronology

import com.google.gson.annotations.SerializedName

/**
 * DTO для уведомления в расшифровке операции: тип и текст
 */
data class AlertDto(
        @SerializedName("type") var type: AlertType?,
        @SerializedName("text") var text: String?
)
