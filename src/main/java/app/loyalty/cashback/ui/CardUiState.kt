package app.loyalty.cashback.ui

/** What the categories sheet's footer shows: nothing yet, or [footerState]. */
data class CardUiState(val footerState: NavigationTarget? = null)

/**
 * The footer's mode: a [Message] while the choice cannot be saved, a [Toast] over the confirm
 * button once it can, or [Close] alone when the card offers no categories.
 */
sealed class NavigationTarget {
    data class Message(val text: String) : NavigationTarget()
    data class Toast(val text: String) : NavigationTarget()
    object Close : NavigationTarget()
    /** A button that sends the request ([Enabled]) or waits for the choice to allow it. */
    data class Enabled(val title: String) : NavigationTarget()
    data class Disabled(val title: String) : NavigationTarget()
}

/** Changes the footer's state. */
interface CardUiReducer {
    fun reduce(state: CardUiState): CardUiState
}

/** Shows [target] in the footer. */
class ShowNavigationAction(private val target: NavigationTarget) : CardUiReducer {
    override fun reduce(state: CardUiState) = state.copy(footerState = target)
}
