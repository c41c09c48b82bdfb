package app.payments.uin.search.viewmodel

/** Where a charge search stands. */
sealed class ScreenState {
    object Idle : ScreenState()

    /** The search runs; [isLoading] while the screen waits for the bank without a way to cancel. */
    data class Loading(val isLoading: Boolean) : ScreenState()

    /** The search ended without a charge. */
    object NotFound : ScreenState()

    /** The bank did not answer in time. */
    object Timeout : ScreenState()

    /** The user asked where to find the document's number. */
    object Example : ScreenState()
}

/** How the typed UIN stands: nothing typed yet, or its check. */
enum class UinValidation(val buttonState: ButtonState) {
    Initial(ButtonState.Empty), Empty(ButtonState.Empty), Invalid(ButtonState.Invalid),
    Incomplete(ButtonState.Incomplete), Valid(ButtonState.Valid)
}

/** The search button of a search screen: enabled only for a complete, valid number. */
enum class ButtonState { Empty, Invalid, Incomplete, Valid }

/** The typed UIN and its check. */
data class InputState(val uin: String?, val isUinValid: UinValidation) {
    constructor(text: String?, buttonState: ButtonState) : this(text, UinValidation.values().first { it.buttonState == buttonState })

    val text: String? get() = uin
    val buttonState: ButtonState get() = isUinValid.buttonState
}

/** The UIN search screen's state; [event] is what the screen shows for it. */
data class ViewState(val screen: ScreenState, val inputState: InputState) {
    val event: PaymentsBySnilsEvent
        get() = when (screen) {
            ScreenState.Idle -> PaymentsBySnilsEvent.Initial
            is ScreenState.Loading -> if (screen.isLoading) PaymentsBySnilsEvent.Loading("") else PaymentsBySnilsEvent.Searching
            ScreenState.NotFound, ScreenState.Timeout -> PaymentsBySnilsEvent.NotFound
            ScreenState.Example -> PaymentsBySnilsEvent.ShowExample
        }
}
