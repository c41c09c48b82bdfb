/*
 * Payment error reply: code, status, timestamp, id, message and optional payment data.
 */
package app.exchange.payment.model

data class ClientExchangePayResultErrorData (
    val code: String?,
    val status: Int,
    val timestamp: String?,
    var id: String?,
    val message: String?,
    val data: ClientExchangePayDataModel?
)
