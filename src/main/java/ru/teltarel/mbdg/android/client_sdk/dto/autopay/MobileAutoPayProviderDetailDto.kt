/*
 * Describes one provider's autopayment settings. It gives the provider's currency, its minimum and
 * maximum recharge thresholds, and a list of fixed threshold sums.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.autopay

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * All fields default to null, so any key missing from the JSON simply leaves that field null.
 */
data class MobileAutoPayProviderDetailDto(
    @SerializedName("providerConfigId")
    var providerConfigId: String? = null,
    @SerializedName("providerId")
    var providerId: String? = null,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("providerName")
    var providerName: String? = null,
    @SerializedName("currency")
    var currency: MobileAutoPayCurrencyDto? = null,
    @SerializedName("minRechargeThreshold")
    var minRechargeThreshold: BigDecimal? = null,
    @SerializedName("maxRechargeThreshold")
    var maxRechargeThreshold: BigDecimal? = null,
    @SerializedName("fixRechargeThreshold")
    var fixRechargeThreshold: List<MobileAutoPayProviderSumItemDto>? = null
)
