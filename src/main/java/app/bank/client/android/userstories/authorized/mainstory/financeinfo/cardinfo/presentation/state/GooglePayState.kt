package app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state

import app.bank.client.android.core.mvi.ViewModelMapper
import app.bank.client.android.userstories.authorized.mainstory.model.CardItem
import app.source.model.ButtonParams
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.CardChange

/**
 * The card's Google Pay check: [loading] while it runs, then the offer it ended in ([action]) and
 * the card block's [change] with the actions to show.
 */
data class GooglePayState(
    val loading: Boolean = false,
    val action: GooglePayAction? = null,
    val change: CardChange = CardChange.Unchanged
)

/** What the card block offers for Google Pay. */
sealed class GooglePayAction {
    /** The wallet holds the card's token: adding it again finishes it. A null card starts nothing. */
    data class AddToWallet(val card: CardItem?) : GooglePayAction()

    /** The wallet holds no token of the card and the bank allows adding it. */
    data class Prompt(val card: CardItem) : GooglePayAction()
}

class StartLoading : ViewModelMapper<GooglePayState> {
    override fun map(state: GooglePayState) = state.copy(loading = true)
}

/** Ends the check with no offer. */
class ClearActions : ViewModelMapper<GooglePayState> {
    override fun map(state: GooglePayState) = state.copy(loading = false, action = null)
}

/** The card's actions with no Google Pay offer. */
class CardActionsMapper(private val card: CardItem, private val actions: List<ButtonParams>) : ViewModelMapper<GooglePayState> {
    override fun map(state: GooglePayState) = state.copy(action = null, change = CardChange.Changed(null, actions))
}

class AddToGooglePayMapper(private val card: CardItem, private val actions: List<ButtonParams>) : ViewModelMapper<GooglePayState> {
    override fun map(state: GooglePayState): GooglePayState {
        val action = GooglePayAction.AddToWallet(card)
        return state.copy(action = action, change = CardChange.Changed(action, actions))
    }
}

class GooglePayPromptMapper(private val card: CardItem, private val actions: List<ButtonParams>) : ViewModelMapper<GooglePayState> {
    override fun map(state: GooglePayState): GooglePayState {
        val action = GooglePayAction.Prompt(card)
        return state.copy(action = action, change = CardChange.Changed(action, actions))
    }
}

/** [clear] ends the check, then [mapper] sets its outcome. */
class MapAndClear(
    private val mapper: ViewModelMapper<GooglePayState>,
    private val clear: ViewModelMapper<GooglePayState>
) : ViewModelMapper<GooglePayState> {
    override fun map(state: GooglePayState) = mapper.map(clear.map(state))
}
