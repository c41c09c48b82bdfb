/*
 * Holds an account's optional id and its mapped detail entries.
 */
package app.details.model

data class AccountDetailsDataModel(
    val id: String?,
    val details: List<DetailDataModel>
)
