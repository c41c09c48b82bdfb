/*
 * Holds the result status and code plus the payment data, which is null when absent.
 */
package app.nalog.model

data class NalogPayResultData (
    val resultStatus: Int,
    val resultCode: String?,
    val data: NalogPayData?
)
