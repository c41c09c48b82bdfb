/*
 * Describes one card authorization: method is required, while otp and tds may each be null.
 */
package card.model

data class CardAuthorization(val authorizationId: String?,
                             val createTime: String?,
                             val method: ConfirmationMethod,
                             val otp: CardOtp?,
                             val tds: PaymentUrl?)
