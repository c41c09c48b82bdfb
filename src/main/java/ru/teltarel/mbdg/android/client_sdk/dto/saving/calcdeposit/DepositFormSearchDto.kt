/*
 * Groups the per-currency calculator settings under one issueId, forming the data part of the
 * search reply.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.calcdeposit

import com.google.gson.annotations.SerializedName

data class DepositFormSearchDto(
    @SerializedName("issueId")
    var issueId: String?,
    @SerializedName("currency")
    var currency: List<CurrencyDto>?
)
