package app.payments.uin.search.viewmodel

/** A change of the search screen's state. */
abstract class SearchStateReducer {
    abstract fun reduce(state: ViewState): ViewState
}

/** The search ended without a charge. */
internal class ErrorReducer : SearchStateReducer() {
    override fun reduce(state: ViewState) = state.copy(screen = ScreenState.NotFound)
}

/** Nothing typed yet: the button stays disabled. */
internal object DisableReducer : SearchStateReducer() {
    override fun reduce(state: ViewState) = state.copy(inputState = state.inputState.copy(isUinValid = UinValidation.Initial))
}

/** Hides what the last search or hint left on screen. */
internal object ClearErrorReducer : SearchStateReducer() {
    override fun reduce(state: ViewState) =
        if (state.screen is ScreenState.Loading) state else state.copy(screen = ScreenState.Idle)
}

/** Shows where the UIN stands on a payment document. */
internal object ExampleReducer : SearchStateReducer() {
    override fun reduce(state: ViewState) = state.copy(screen = ScreenState.Example)
}

/** The check of a typed UIN. */
internal class ValidationReducer(private val validation: UinValidation) : SearchStateReducer() {
    override fun reduce(state: ViewState) = state.copy(inputState = state.inputState.copy(isUinValid = validation))
}

/** Checks a typed document number. */
interface InputStateValidator {
    fun validate(uin: String?): SearchStateReducer
}

/** A UIN has 20 or 25 digits. */
internal class UinValidator : InputStateValidator {
    override fun validate(uin: String?): SearchStateReducer = ValidationReducer(
        when {
            uin.isNullOrEmpty() -> UinValidation.Empty
            !uin.all { it.isDigit() } || uin.length > 25 -> UinValidation.Invalid
            uin.length == 20 || uin.length == 25 -> UinValidation.Valid
            else -> UinValidation.Incomplete
        }
    )
}
