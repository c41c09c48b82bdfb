package base.bank.client.app.stories.main.debit.direct.common.ui

import app.finance.model.Saving

/**
 * What the direct debit set up (or change) screen shows: each slice is rendered on its own, and a
 * None or Idle slice leaves its rows as they were.
 */
data class DirectDebitState(
    val accounts: AccountsState = AccountsState.None,
    val credits: CreditsState = CreditsState.None,
    val error: ErrorState = ErrorState.Hidden,
    val targetAccount: TargetAccountState = TargetAccountState.None,
    val progress: ProgressState = ProgressState.Idle,
    val actions: ActionsState = ActionsState.Disabled,
    val primaryAccount: PrimaryAccountState = PrimaryAccountState.Cleared,
    val description: DescriptionState = DescriptionState.Hidden
)

/** The accounts the debit may take from: the primary one and the others the bank allows. */
sealed class AccountsState {
    object None : AccountsState()
    data class Loaded(val primary: Saving?, val secondary: List<Saving>, val showButton: Boolean) : AccountsState()
}

/** The loans the debit repays, and their payments' sum as one text. */
sealed class CreditsState {
    object None : CreditsState()
    data class Loaded(val credits: List<CreditItem>, val text: String) : CreditsState()
}

/** A repaid loan's row: its name and its next payment. */
data class CreditItem(val name: String, val payment: String)

sealed class ErrorState {
    object Shown : ErrorState()
    object Hidden : ErrorState()
}

/** The loan's account the debit pays into. */
sealed class TargetAccountState {
    object None : TargetAccountState()
    data class Loaded(val name: String, val number: String) : TargetAccountState()
}

sealed class ProgressState {
    object Idle : ProgressState()
    object Loading : ProgressState()
    object Loaded : ProgressState()
    data class Failed(val title: String, val message: String) : ProgressState()
}

/** Continue is enabled once a primary account is chosen. */
sealed class ActionsState {
    object Disabled : ActionsState()
    object Enabled : ActionsState()
}

sealed class PrimaryAccountState {
    object Cleared : PrimaryAccountState()
    data class Selected(val account: Saving) : PrimaryAccountState()
}

sealed class DescriptionState {
    object Shown : DescriptionState()
    object Hidden : DescriptionState()
}
