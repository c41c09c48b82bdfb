/*
 * Describes a provider's identity, currency, name and image, with optional minimum and maximum
 * recharge thresholds and an optional list of fixed sum items.
 */
package app.autopay.model

import autopay.model.AutoPayCurrency as Currency
import autopay.model.MobileAutoPayProviderSumItem
import java.math.BigDecimal

data class MobileAutoPayProviderDetail(
    val providerConfigId: String?,
    val providerId: String,
    val currency: Currency,
    val imageUrl: String?,
    val providerName: String,
    val minRechargeThreshold: BigDecimal?,
    val maxRechargeThreshold: BigDecimal?,
    val fixRechargeThreshold: List<MobileAutoPayProviderSumItem>?,
)
