/*
 * Holds a card payment's amount, currency and state, with an optional nested authorization.
 */
package card.model

import java.math.BigDecimal

/**
 * amount is a BigDecimal, so the generated equality also compares scale: 1.0 and 1.00 are not
 * equal.
 */
data class CardExecData(val amount: BigDecimal,
                        val authorize: CardAuthorization?,
                        val currency: String,
                        val paymentId: String?,
                        val state: PaymentState,
                        val stateInfo: String?,
                        val updateDate: String?)
