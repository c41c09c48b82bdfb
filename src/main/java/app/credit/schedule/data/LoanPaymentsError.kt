/*
 * Response wrapper holding optional error fields, an error flag and the loan payments payload; id
 * and data can be reassigned.
 */
package app.credit.schedule.data

data class LoanPaymentsError(
    var id: String?,
    val code: String?,
    val message: String?,
    val debugInfo: String?,
    val status: Int?,
    val timestamp: String?,
    val isError: Boolean,
    var data: LoanPaymentsData
)
