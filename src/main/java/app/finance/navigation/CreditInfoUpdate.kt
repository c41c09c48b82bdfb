package app.finance.navigation

import app.finance.navigation.state.CreditInfoState
import app.finance.navigation.state.FinanceState
import app.finance.navigation.state.ViewStatus

/** One change of a product page's state, reduced from the previous state. */
abstract class CreditInfoUpdate {
    abstract fun reduce(prev: CreditInfoState): CreditInfoState

    fun applyTo(prev: CreditInfoState) = reduce(prev)
}

typealias InfoAction = CreditInfoUpdate

typealias LoadingEvent = LoadingUpdate

typealias LoadedEvent = LoadedUpdate

/** Status becomes Error with the message; the rest of prev stays. */
class CreditErrorUpdate(private val message: String) : CreditInfoUpdate() {
    override fun reduce(prev: CreditInfoState) = prev.copy(status = ViewStatus.Error(message))
}

/** The product's own rows (the account rows among the details) become Loaded. */
class ProductInfoUpdate(private val details: List<Any>) : CreditInfoUpdate() {
    override fun reduce(prev: CreditInfoState) = prev.copy(finance = FinanceState.Loaded(details.filterIsInstance<app.finance.products.ui.items.LinkDetails>()))
}
