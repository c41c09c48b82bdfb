/*
 * Carries a form search response: optional result fields, an isError flag and non-null data.
 */
package app.deposit.model3

data class DepositFormSearchError(
    val id: String?,
    val code: String?,
    val message: String?,
    val status: Int?,
    val timestamp: String?,
    val isError: Boolean,
    val data: DepositFormSearch
)
