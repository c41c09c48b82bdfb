package app.config.userstories.authorized.productstory.digitalcards.presentation.order

import app.bank.client.android.core.mvi.ViewModelMapper
import app.config.userstories.authorized.productstory.digitalcards.domain.model.AccountItem
import app.config.userstories.authorized.productstory.digitalcards.domain.model.CardDetails
import app.config.userstories.authorized.productstory.digitalcards.domain.model.OrderDetails

/** The order screen: where the order's loading is ([selection]) and which account is chosen ([accountState]). */
data class OrderScreenState(
    val selection: AccountSelection = AccountSelection.Initial,
    val accountState: AccountState = AccountState.Initial,
)

sealed class AccountSelection {
    object Initial : AccountSelection()
    object Loading : AccountSelection()
    object Error : AccountSelection()
    /** The order came; [details] are what the screen shows of the card. */
    class LoadedSelection(val order: OrderDetails, val details: CardDetails = order.details) : AccountSelection()
    /** The accounts' list is open over the loaded order. */
    class Selecting(val order: OrderDetails) : AccountSelection()
}

sealed class AccountState {
    object Initial : AccountState()
    object Loading : AccountState()
    class SelectedAccountState(val account: AccountItem) : AccountState()
}

class ShowLoading : ViewModelMapper<OrderScreenState> {
    override fun map(state: OrderScreenState) = state.copy(selection = AccountSelection.Loading)
}

class ShowError : ViewModelMapper<OrderScreenState> {
    override fun map(state: OrderScreenState) = state.copy(selection = AccountSelection.Error)
}

class ShowOrder(private val order: OrderDetails) : ViewModelMapper<OrderScreenState> {
    override fun map(state: OrderScreenState) = state.copy(selection = AccountSelection.LoadedSelection(order))
}

/** Opens the accounts' list over a loaded order; [close] puts the order back. */
class ShowAccounts(private val close: Boolean = false) : ViewModelMapper<OrderScreenState> {
    override fun map(state: OrderScreenState) = when (val selection = state.selection) {
        is AccountSelection.LoadedSelection -> if (close) state else state.copy(selection = AccountSelection.Selecting(selection.order))
        is AccountSelection.Selecting -> if (close) state.copy(selection = AccountSelection.LoadedSelection(selection.order)) else state
        else -> state
    }
}

class SelectAccountAction(private val account: AccountItem) : ViewModelMapper<OrderScreenState> {
    override fun map(state: OrderScreenState) = state.copy(accountState = AccountState.SelectedAccountState(account))
}
