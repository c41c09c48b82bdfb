package app.payment.cardconfirm

/** A change of a card payment's SMS code step. */
data class ScreenUpdate(val state: ScreenState)

/** What the SMS code step shows. */
sealed class ScreenState {
    /** The bank is answering: the progress shows. */
    object IdleState : ScreenState()

    /** The bank sent a new code. */
    object ProgressShownState : ScreenState()

    /** The bank answered the code. */
    object ProgressHiddenState : ScreenState()

    /** The bank's error [message]. */
    class ErrorState(val message: String?) : ScreenState()
}
