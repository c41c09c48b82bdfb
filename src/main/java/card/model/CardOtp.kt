/*
 * One-time code details; timeout is a non-null Long, while code and phone may be null.
 */
package card.model

data class CardOtp(val code: String?,
                   val phone: String?,
                   val timeout: Long)
