package ru.teltarel.mbdg.android.client_sdk.dto.chronology

import com.google.gson.annotations.SerializedName

/**
 * DTO для данных по бонусам: сумма и тип
 */
data class BonusDto(
    @SerializedName("type")
    var type: BonusType?,
    @SerializedName("amount")
    var amount: String?
)
