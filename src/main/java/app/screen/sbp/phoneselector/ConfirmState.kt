package app.screen.sbp.phoneselector

/** The SBP confirmation's and SMS code's state. */
enum class ConfirmState { Hidden, Loading, Loaded, Popup }

sealed class SbpOtpStatus {
    object HideProgress : SbpOtpStatus()
    object ShowProgress : SbpOtpStatus()
    object Retry : SbpOtpStatus()
    object Finish : SbpOtpStatus()
    class ShowError(val message: String?) : SbpOtpStatus()
}

/** One state of the confirmation ([state]) and of its SMS code ([status]), which share a model. */
data class StateEvent(val state: ConfirmState, val status: SbpOtpStatus = SbpOtpStatus.HideProgress)
