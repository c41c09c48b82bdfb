package app.finance.products.ui.actions

import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.StateUpdate
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.DialogState
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.DirectDebitState
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.ProgressState
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.RequestState
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.ResultState
import ru.teltarel.mbdg.android.datasource.models.FinanceType

/** The deletion is being sent to the bank. */
object ContactScreenHolder : StateUpdate {
    override fun reduce(state: DirectDebitState) = state.copy(request = RequestState.Loading, dialog = DialogState.Show)
}

/** The bank has answered the deletion. */
object VendorPaymentOtpViewModel : StateUpdate {
    override fun reduce(state: DirectDebitState) = state.copy(request = RequestState.Hidden, dialog = DialogState.Hide)
}

/** The bank has deleted the direct debit. */
object CreditInfoViewModel : StateUpdate {
    override fun reduce(state: DirectDebitState) = state.copy(result = ResultState.Success)
}

/** The bank has not deleted the direct debit of a loan of [type]. */
class ShowCancelType(val type: FinanceType) : StateUpdate {
    override fun reduce(state: DirectDebitState) = state.copy(result = ResultState.Cancelled)
}

object ShowFileLoading : StateUpdate {
    override fun reduce(state: DirectDebitState) = state.copy(progress = ProgressState.Show)
}

object HideLoading : StateUpdate {
    override fun reduce(state: DirectDebitState) =
        state.copy(request = RequestState.Hidden, dialog = DialogState.Hide, progress = ProgressState.Hide)
}

/** A failure, told on the screen the user is on. */
class ShowErrorMessage(private val title: String, private val message: String) : StateUpdate {
    override fun reduce(state: DirectDebitState) = state.copy(
        request = RequestState.Error(title, message),
        dialog = DialogState.Error(title, message),
        progress = ProgressState.Error(title, message)
    )
}

/** A failure told: it is not told again when a screen shows the state anew. */
object Dismiss : StateUpdate {
    override fun reduce(state: DirectDebitState) =
        state.copy(request = RequestState.Idle, dialog = DialogState.Idle, progress = ProgressState.Idle)
}

/** The router's step to the SMS code screen. */
object OtpRequested

/** The router's step to the result. */
object ConfirmStateKind
