/*
 * A stored autopayment has the create body's fields except limitType, plus an id, a status and
 * nullable display details such as providerName and createdDate.
 */
package autopay.model

import java.math.BigDecimal

data class MobileAutoPay(
    val payId: String,
    val payName: String,
    val payCurrency: AutoPayCurrency,
    val cardId: String,
    val amountPay: BigDecimal,
    val rechargeThreshold: BigDecimal,
    val limitAmount: BigDecimal,
    val providerId: String,
    val phoneNumber: String,
    val status: AutoPayStatus,
    val providerName: String?,
    val imageUrl: String?,
    val enabled: Boolean?,
    val createdDate: String?
)
