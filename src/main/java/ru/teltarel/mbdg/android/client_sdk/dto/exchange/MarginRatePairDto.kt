/*
 * Lists rates with their rules for one client type and service package. A missing "rates" key
 * yields null, not an empty list.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.exchange

import com.google.gson.annotations.SerializedName

data class MarginRatePairDto(
    @SerializedName("clientType")
    val clientType: String?,

    @SerializedName("servicePackage")
    val servicePackage: String?,

    @SerializedName("rates")
    val rates: List<RateWithRuleDto>?
)
