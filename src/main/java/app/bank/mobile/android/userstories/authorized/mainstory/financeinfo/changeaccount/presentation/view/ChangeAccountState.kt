package app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changeaccount.presentation.view

import app.changeaccount.domain.model.CardFinance

/** Where the account change stands. */
sealed class ChangeAccountState {
    object Loading : ChangeAccountState()
    object Success : ChangeAccountState()
    data class Changed(val message: String) : ChangeAccountState()
    object Cancelled : ChangeAccountState()
}

/** The sheet's state: the accounts the card may move to, and the card itself. */
data class AccountsState(
    val state: ChangeAccountState = ChangeAccountState.Loading,
    val accounts: List<CardFinance> = emptyList(),
    val card: SelectedCard? = null
)

/** The card whose account changes, with the account it is issued to now. */
data class SelectedCard(val accountCode: String)
