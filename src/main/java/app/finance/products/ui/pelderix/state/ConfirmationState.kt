package app.finance.products.ui.pelderix.state

/** The confirmation of an early repayment: not yet known, partial (with the amount), full, or still processing. */
sealed class ConfirmationState {
    object Initial : ConfirmationState()
    data class Partial(val amountResult: String?) : ConfirmationState()
    object Full : ConfirmationState()
    object Processing : ConfirmationState()
}

data class ConfirmationViewState(val state: ConfirmationState)
