/*
 * Flat account details outcome: status fields, an isError flag and the payload.
 */
package app.details.model

data class AccountDetailsErrorModel(
    var id: String?,
    val code: String?,
    val message: String?,
    val debugInfo: String?,
    val status: Int?,
    val timestamp: String?,
    val isError: Boolean,
    val data: AccountDetailsDataModel
)
