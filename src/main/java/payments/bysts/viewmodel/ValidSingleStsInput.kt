/*
 * Screen action that marks the input valid for one STS number; its text, when present, replaces
 * the shown text.
 */
package payments.bysts.viewmodel

import app.payments.uin.search.viewmodel.ButtonState
import app.payments.uin.search.viewmodel.InputState

data class ValidSingleStsInput(
    val text: String? = null
) : ScreenAction() {
    /**
     * Keeps the screen state as it is. A null text keeps the old input text but still sets the
     * button to Valid.
     */
    override fun reduce(oldState: PaymentsByStsSearchViewState): PaymentsByStsSearchViewState {
        return oldState.copy(
            inputState = InputState(
                text = text ?: oldState.inputState.text,
                buttonState = ButtonState.Valid
            )
        )
    }
}
