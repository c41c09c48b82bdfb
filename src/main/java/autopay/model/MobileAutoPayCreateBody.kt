/*
 * The request body sent to create an autopayment; AutoPayMapper.toCreateBody fills it and fixes
 * the currency to RUB.
 */
package autopay.model

import java.math.BigDecimal

data class MobileAutoPayCreateBody(
    val payName: String,
    val payCurrency: AutoPayCurrency,
    val cardId: String,
    val amountPay: BigDecimal,
    val rechargeThreshold: BigDecimal,
    val limitAmount: BigDecimal,
    val limitType: AutoPayLimitType,
    val providerId: String,
    val phoneNumber: String
)
