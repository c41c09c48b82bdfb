package bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui

import app.finance.model.Saving
import app.mobile.client.android.stories.authorized.main.debit.result.state.ProcessState
import app.mobile.client.android.stories.authorized.main.debit.result.state.ResultDialog
import base.bank.client.app.stories.main.debit.direct.common.ui.CreditsState

/**
 * What the direct debit's confirmation, SMS code and result screens show: the accounts and loans
 * confirmed, the documents, the wait for the bank (or why it failed), the outcome, and the loading
 * of its document.
 */
data class DirectDebitState(
    val accounts: AccountsState = AccountsState.Idle,
    val credits: CreditsState = CreditsState.None,
    val confirmState: ConfirmStateKind = ConfirmStateKind.Disabled,
    val documents: DocumentsState = DocumentsState.Idle,
    val targetAccount: TargetAccountState = TargetAccountState.Idle,
    val progress: ProgressState = ProgressState.Idle,
    val dialog: DialogState = DialogState.Idle,
    val primaryAccount: PrimaryAccountState = PrimaryAccountState.Idle,
    val resultDialog: ResultDialog = ResultDialog.Idle,
    val process: ProcessState = ProcessState.Idle
)

sealed class AccountsState {
    object Idle : AccountsState()
    data class Loaded(val primary: Saving?, val secondaries: List<Saving>) : AccountsState()
}

sealed class ConfirmStateKind {
    object Disabled : ConfirmStateKind()
    object Enabled : ConfirmStateKind()
}

sealed class DocumentsState {
    object Idle : DocumentsState()
    data class Loaded(val documents: List<Document>) : DocumentsState()
}

sealed class TargetAccountState {
    object Idle : TargetAccountState()
    data class Loaded(val number: String, val title: String) : TargetAccountState()
}

sealed class ProgressState {
    object Idle : ProgressState()
    object Loading : ProgressState()
    object Hidden : ProgressState()
    data class Error(val title: String, val message: String) : ProgressState()
}

/** The document's loading, or a notice about it. */
sealed class DialogState {
    object Idle : DialogState()
    object Loading : DialogState()
    object Hidden : DialogState()
    data class Message(val title: String, val message: String) : DialogState()
}

sealed class PrimaryAccountState {
    object Idle : PrimaryAccountState()
    data class Loaded(val account: Saving) : PrimaryAccountState()
}
