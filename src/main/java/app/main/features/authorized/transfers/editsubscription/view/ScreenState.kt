package app.main.features.authorized.transfers.editsubscription.view

import app.subscription.view.SubscriptionDataModel

/** What the edit screen shows: the action under way and the state of each of its two fields. */
data class ScreenState(
    val action: SubscriptionAction,
    val firstInputState: HintState,
    val secondInputState: HintState
)

/** The action the screen is busy with. */
sealed class SubscriptionAction {
    /** Nothing under way. */
    object Idle : SubscriptionAction()

    /** A call to the bank is under way. */
    object Loading : SubscriptionAction()

    /** The user is asked whether [subscription] is to be deleted. */
    class Delete(val subscription: SubscriptionDataModel) : SubscriptionAction()
}

/** A field's state: valid ([Empty]), being checked ([Loading]) or not valid, with a [Text] to show (null: the field's own hint). */
sealed class HintState {
    object Empty : HintState()

    object Loading : HintState()

    data class Text(val text: String?) : HintState()
}
