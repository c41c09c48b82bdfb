package app.changeaccount.data.model

/** The card whose account changed and its new account, as the bank confirmed them. */
data class AccountChangeResult(
    val cardId: String?,
    val accountCode: String?
)
