/*
 * Pairs an optional current-time string with the list of loan payments.
 */
package app.credit.schedule.data

data class LoanPaymentsData(
    val currentTime: String? , val values: List<LoanPayment>
)
