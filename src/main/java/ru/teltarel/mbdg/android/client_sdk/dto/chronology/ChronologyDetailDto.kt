package ru.teltarel.mbdg.android.client_sdk.dto.chronology

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * DTO для данных расшифровки операций
 */
data class ChronologyDetailDto(
        @SerializedName("uid") var uid: String?,
        @SerializedName("icon") var icon: String?,
        @SerializedName("imageUrl") var imageUrl: String?,
        @SerializedName("name") var name: String?,
        @SerializedName("category") var category: String?,
        @SerializedName("date") var date: String?,
        @SerializedName("sum") var sum: BigDecimal?,
        @SerializedName("currency") var currency: String?,
        @SerializedName("postfixCurrency") var postfixCurrency: String?,
        @SerializedName("hold") var hold: Boolean,
        @SerializedName("message") var message: String?,
        @SerializedName("direction") var direction: DirectionDto?,
        @SerializedName("instrument") var instrument: InstrumentDto?,
        @SerializedName("info") var info: List<ChronologyInfoDto>?,
        @SerializedName("bonus") var bonus: BonusDto?,
        @SerializedName("alert") var alert: AlertDto?,
        @SerializedName("action") var action: List<ChronologyActionDto>?
)
