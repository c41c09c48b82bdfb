/*
 * Gson model of a deposit offering: a code list, title, currency, subtitle and nested AdvantageDto
 * entries, all nullable and mutable.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.selectdeposit

import com.google.gson.annotations.SerializedName

data class OfferingDto(
        @SerializedName("code") var code: List<String>?,
        @SerializedName("title") var title: String?,
        @SerializedName("currency") var currency: String?,
        @SerializedName("subtitle") var subtitle: String?,
        @SerializedName("advantage") var advantage: List<AdvantageDto>?
)
