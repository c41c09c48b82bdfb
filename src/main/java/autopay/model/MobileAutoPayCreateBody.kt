package autopay.model

import java.math.BigDecimal

/**
 * Request body for creating an autopayment, built by AutoPayMapper.toCreateBody.
 */
data class MobileAutoPayCreateBody(
    val payName: String,
    val payCurrency: Currency2,
    val cardId: String,
    val amountPay: BigDecimal,
    val rechargeThreshold: BigDecimal,
    val limitAmount: BigDecimal,
    val limitType: LimitType2,
    val providerId: String,
    val phoneNumber: String
)
