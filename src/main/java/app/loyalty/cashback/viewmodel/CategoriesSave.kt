package app.loyalty.cashback.viewmodel

import app.loyalty.cashback.ui.CardUiReducer
import app.loyalty.cashback.ui.CardUiState

/** The answer of a request: [onSuccess] with its data, or [onFail]. */
interface Callback<T> {
    fun onSuccess(data: T)
    fun onFail(error: Throwable)

    /** Whether the answer is shown to the user as a short message. */
    fun isToastNeeded(): Boolean = true
}

/** A change of a card's cashback categories, sent once under [idempotenceKey]; [cardNumber] is the card's loyalty id. */
data class CardCategoryArgs(
    val idempotenceKey: String,
    val cardId: String,
    val cardNumber: String,
    val callbackHandler: Boolean,
    val selectedCategories: List<Int>
)

/** The card's state on the categories sheet. */
sealed class CardState {
    /** Nothing is shown for the card. */
    object EmptyCardState : CardState()
}

/** Sets the card's state: an empty card shows no footer. */
class CardReducer(private val cardState: CardState) : CardUiReducer {
    override fun reduce(state: CardUiState) = when (cardState) {
        CardState.EmptyCardState -> CardUiState()
    }
}
