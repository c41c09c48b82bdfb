package ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state

import base.bank.client.app.stories.main.debit.direct.common.ui.CreditItem
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.Document
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.items.FinanceItem

/**
 * What a direct debit's deletion shows: on its screen the account, the loans, the document, the bank's question
 * and its request's progress; on the code screen its dialogs; on the result screen the outcome and the document's
 * loading. An Idle part leaves what its screen shows.
 */
data class DirectDebitState(
    val state: source = source.Idle,
    val accounts: AccountsState = AccountsState.Idle,
    val credits: CreditsState = CreditsState.Idle,
    val documents: DocumentsState = DocumentsState.Idle,
    val confirm: ConfirmState = ConfirmState.Idle,
    val request: RequestState = RequestState.Idle,
    val dialog: DialogState = DialogState.Idle,
    val result: ResultState = ResultState.Idle,
    val progress: ProgressState = ProgressState.Idle
)

/** Whether the deletion's screen has what it shows. */
enum class source { Idle, Loaded }

sealed class AccountsState {
    object Idle : AccountsState()
    data class Loaded(val items: List<FinanceItem>) : AccountsState()
}

sealed class CreditsState {
    object Idle : CreditsState()
    data class Loaded(val items: List<CreditItem>) : CreditsState()
}

sealed class DocumentsState {
    object Idle : DocumentsState()
    data class Loaded(val items: List<Document>) : DocumentsState()
}

/** The bank's question before the deletion. */
sealed class ConfirmState {
    object Idle : ConfirmState()
    object Loading : ConfirmState()
    object Hidden : ConfirmState()
    data class Dialog(val title: String, val text: String) : ConfirmState()
}

/** The deletion's request at the bank. */
sealed class RequestState {
    object Idle : RequestState()
    object Loading : RequestState()
    object Hidden : RequestState()
    data class Error(val title: String, val message: String) : RequestState()
}

/** The code screen's progress and failures. */
sealed class DialogState {
    object Idle : DialogState()
    object Show : DialogState()
    object Hide : DialogState()
    data class Error(val title: String, val message: String) : DialogState()
}

/** The deletion's outcome. */
sealed class ResultState {
    object Idle : ResultState()
    object Success : ResultState()
    object Cancelled : ResultState()
}

/** The result screen's loading of the document. */
sealed class ProgressState {
    object Idle : ProgressState()
    object Show : ProgressState()
    object Hide : ProgressState()
    data class Error(val title: String, val message: String) : ProgressState()
}
