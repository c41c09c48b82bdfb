package app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation.view

/** What the card transfer's confirmation shows: nothing yet, or the last [action]. */
data class LoyaltyManageViewModel(val action: ConfirmAction? = null)

/** A step of the card transfer's confirmation. */
sealed class ConfirmAction {
    /** The bank is executing the payment. */
    object ShowProgress : ConfirmAction()

    /** The bank executed the payment. */
    object Confirmed : ConfirmAction()

    /** The bank declined the payment. */
    object Rejected : ConfirmAction()

    /** The bank asks to confirm the payment: by 3-D Secure or an SMS code. */
    object Retried : ConfirmAction()

    /** The confirmation was left. */
    object Closed : ConfirmAction()

    /** The bank's error [message]. */
    class ShowError(val message: String?) : ConfirmAction()
}
