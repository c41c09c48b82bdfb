package savedcards.ui

/** Where saving or deleting a saved card stands. */
sealed class CardSource {
    object Dismiss : CardSource()
    object Loading : CardSource()
    data class Done(val message: String?) : CardSource()
    object Saved : CardSource()
    object Cancelled : CardSource()
    object Failed : CardSource()
}

/** Whether the card's number field has anything in it. */
sealed class InputState {
    object Filled : InputState()
    object Empty : InputState()
}

/** The saved card screen: its operation ([state]) and its input ([extra]). */
data class ScreenState(val state: CardSource = CardSource.Dismiss, val extra: InputState = InputState.Empty) {
    val cardSource: CardSource
        get() = state

    val inputState: InputState
        get() = extra
}
