/*
 * Immutable holder for one account result, with equality and copy generated from all seven
 * properties.
 */
package card.model

/**
 * Only resultStatus cannot be null.
 */
data class AccountDataModel(val resultStatus: Int,
                            val resultCode: String?,
                            val cardNumber: String?,
                            val accountCode: String?,
                            val branchCode: String?,
                            val primaryAccount: Boolean?,
                            val fullName: String?)
