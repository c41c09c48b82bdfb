/*
 * Minimum contribution for one account: its code, its currency and a nullable BigDecimal minimum,
 * all read by Gson.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deposit

import com.google.gson.annotations.SerializedName

data class DepositMinContributionDataDto(
    @SerializedName("accountCode") var accountCode: String?,
    @SerializedName("currency") var currency: String?,
    @SerializedName("minimumContribution") var minimumContribution: java.math.BigDecimal?
)
