/*
 * Wraps optional execution data with an error code, an optional status and an isError flag.
 */
package app.exchange.payment.model

data class ExchangeExecResultErrorData (
    val code: String?,
    val status: Int?,
    val isError: Boolean,
    val data: ExchangeExecData?
)
