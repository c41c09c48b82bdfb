package app.features.products.cards.catalog.navigation.event

import app.currency.model.Branch
import app.currency.model.Currency
import app.features.products.cards.catalog.navigation.model.AccountItem

/**
 * What the current account screen shows: the one-off event to play, the branch, the card types and
 * the currencies on offer.
 */
data class ScreenUpdate(
    val eventState: CurrentEvent = CurrentEvent.None,
    val branchState: BranchState = BranchState.Hidden,
    val currencyState: CurrencyState = CurrencyState.Hidden,
    val cardType: CardTypeState = CardTypeState.Hidden
)

/** A one-off event of the screen; the screen plays it once and the model resets it to [None]. */
sealed class CurrentEvent {
    object None : CurrentEvent()
    class ShowMessage(val message: String) : CurrentEvent()
    class ErrorState(val title: String, val description: String) : CurrentEvent()
    class RetryError(val failure: Boolean) : CurrentEvent()
    object HideLoading : CurrentEvent()
    object ShowLoading : CurrentEvent()
}

sealed class BranchState {
    object Hidden : BranchState()
    class Shown(val branch: Branch) : BranchState()
}

sealed class CurrencyState {
    object Hidden : CurrencyState()
    class Loaded(val currencies: List<Currency>) : CurrencyState()
}

open class CardTypeState {
    object Hidden : CardTypeState()
    class Loaded(val types: List<AccountItem>) : CardTypeState()
}

/** Whether the footer (the button that sends the order) shows: once the offer is loaded. */
data class FooterUpdate(val viewState: ViewState = ViewState.Idle)

enum class ViewState { Idle, Loading }

/** Puts the footer into [viewState]. */
class CommissionResult(private val viewState: ViewState) {
    fun withState(state: FooterUpdate) = state.copy(viewState = viewState)
}

/** A change of the screen's state. */
interface StateUpdate {
    fun update(state: ScreenUpdate): ScreenUpdate
}

class ViewEvent(private val event: CurrentEvent) : StateUpdate {
    override fun update(state: ScreenUpdate) = state.copy(eventState = event)
}

/** The branch chosen: with one branch on offer there is nothing to show. */
sealed class BranchSelection {
    object SingleBranch : BranchSelection()
    class MultiBranch(val branch: Branch) : BranchSelection()
}

class BranchUpdate(private val selection: BranchSelection) : StateUpdate {
    override fun update(state: ScreenUpdate) = state.copy(
        branchState = when (selection) {
            BranchSelection.SingleBranch -> BranchState.Hidden
            is BranchSelection.MultiBranch -> BranchState.Shown(selection.branch)
        }
    )
}

/** The card types of the chosen branch. */
sealed class BranchList {
    class Loaded(val items: List<AccountItem>) : BranchList()
}

class CardTypeUpdate(private val list: BranchList) : StateUpdate {
    override fun update(state: ScreenUpdate) = when (list) {
        is BranchList.Loaded -> state.copy(cardType = CardTypeState.Loaded(list.items))
    }
}

/** The currencies of the chosen branch and card type. */
sealed class CurrencyChange {
    class Filtered(val currencies: List<Currency>) : CurrencyChange()
}

class CurrencyUpdate(private val change: CurrencyChange) : StateUpdate {
    override fun update(state: ScreenUpdate) = when (change) {
        is CurrencyChange.Filtered -> state.copy(currencyState = CurrencyState.Loaded(change.currencies))
    }
}
