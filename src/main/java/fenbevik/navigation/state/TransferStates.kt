package fenbevik.navigation.state

import app.fenbevik.common.domain.model.FenbeVikModel
import fenbevik.data.model.BankInfo

/** Whether the form's data is being (re)loaded. */
sealed class LoadState {
    object Reset : LoadState()
}

/** The check of the transfer at the bank, as the form's button and hints show it. */
sealed class ValidationState {
    object Empty : ValidationState()
    object Reset : ValidationState()
    object Progress : ValidationState()
    class ErrorMessage(val message: String?) : ValidationState()
    /** The bank priced the transfer: [message] tells the commission, and the transfer may go on. */
    class HintEnabled(val message: String?) : ValidationState()
    class Fail(val error: String?) : ValidationState()
    class Navigate(val data: FenbeVikModel) : ValidationState()
    object Exit : ValidationState()
}

/** What the loader's calls to the bank came to. */
sealed class ViewState {
    object Idle : ViewState()
    object Loading : ViewState()
    object Hidden : ViewState()
    class Confirm(val message: String?) : ViewState()
    class Info(val message: String?) : ViewState()
    class Validation(val message: String?) : ViewState()
    class BankResponseInfo(val data: BankInfo?) : ViewState()
}

/** What the commission check tells the form. */
sealed class CommissionEvent

/** The limits could not be checked: [message] says why. */
class ShowError(val message: String?) : CommissionEvent()

/** The amount's hint (its minimum and maximum) while the check goes on. */
class ShowCheckError(val message: String?) : CommissionEvent()

/** The amount breaks a rule: [message] says which. */
class ShowValidationError(val message: String?) : CommissionEvent()

/** The limits failed to load; the user may try again. */
object CommissionRetry : CommissionEvent()
