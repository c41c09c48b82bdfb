package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.productinfo.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.finance.navigation.state.CreditInfoState
import app.finance.products.ui.items.CreditCheck
import app.finance.products.ui.items.LinkDetails
import app.finance.products.ui.items.PaymentCardItem
import app.history.domain.LoadState
import app.history.paging.item.ActionItem
import app.source.model.ButtonParams
import app.presentation.NotificationReadFlag

/** The system back: back to where the page was opened from. */
class BackPressCallback(private val screen: ProductInfoScreen) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) = screen.model.navigateBack()
}

/** The toolbar's back button, as the system back. */
class ToolbarBackListener(private val screen: ProductInfoScreen) : () -> Unit {
    override fun invoke() = screen.model.navigateBack()
}

/** The toolbar's info button opens the account's details. */
class ContextMenuListener(private val screen: ProductInfoScreen) : (Int) -> Unit {
    override fun invoke(itemId: Int) = screen.model.openProductSettings(screen.productId)
}

/** A pull on the list reloads the account and its history. */
class RefreshListener(private val screen: ProductInfoScreen) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = screen.model.refresh()
}

/** A press on the pinned history header searches the account's history, as its row's search does. */
class ExpandableClickListener(private val screen: ProductInfoScreen) : () -> Unit {
    override fun invoke() = screen.model.dispatchEvent(null, screen.productId)
}

/** The history row's search. */
class HeaderClickListener(private val screen: ProductInfoScreen) : () -> Unit {
    override fun invoke() = screen.model.dispatchEvent(null, screen.productId)
}

/** A press on an account of the page opens that account's page (none for the page's own). */
class FinanceClickListener(private val screen: ProductInfoScreen) : (LinkDetails) -> Unit {
    override fun invoke(item: LinkDetails) = screen.model.selectAccount(item.productId)
}

/** The info button of a card opens the card's details. */
class FinanceInfoListener(private val screen: ProductInfoScreen) : (PaymentCardItem) -> Unit {
    override fun invoke(card: PaymentCardItem) = screen.model.openProduct(card.cardId)
}

/** A card of the account opens the card's page. */
class FinanceLinkListener(private val screen: ProductInfoScreen) : (PaymentCardItem) -> Unit {
    override fun invoke(card: PaymentCardItem) = screen.model.openCard(card.cardId)
}

/** A credit tied to the account opens its details. */
class CreditClickListener(private val screen: ProductInfoScreen) : (CreditCheck) -> Unit {
    override fun invoke(credit: CreditCheck) = screen.model.openProduct(credit.id)
}

/** The account a product is repaid from opens that account's page. */
class RepaymentClickListener(private val screen: ProductInfoScreen) : (String) -> Unit {
    override fun invoke(accountCode: String) = screen.model.selectAccount(accountCode)
}

/** An action button does the action for the page's account. */
class ActionsClickListener(private val screen: ProductInfoScreen) : (ButtonParams) -> Unit {
    override fun invoke(button: ButtonParams) = screen.actionsModel.handleAction(button.action, screen.productId)
}

/** An operation of the history opens its details. */
class HistoryClickListener(private val screen: ProductInfoScreen) : (String) -> Unit {
    override fun invoke(uid: String) = screen.model.openDetails(uid)
}

class StateObserver(private val screen: ProductInfoScreen) : Observer<CreditInfoState> {
    override fun onChanged(state: CreditInfoState) = screen.bindState(state)
}

/** Each page of the history replaces the list. */
class ProductInfoSubscriber(private val screen: ProductInfoScreen) : Observer<PagedList<ActionItem>> {
    override fun onChanged(list: PagedList<ActionItem>) = screen.historyBinder.submitList(list)
}

class LoadingStateObserver(private val screen: ProductInfoScreen) : Observer<LoadState> {
    override fun onChanged(state: LoadState) {
        screen.historyBinder.loadState = state
    }
}

/** A rename reloads the account, once per rename. */
class LiveEventsObserver(private val screen: ProductInfoScreen) : Observer<NotificationReadFlag<Any>> {
    override fun onChanged(flag: NotificationReadFlag<Any>) {
        if (flag.isRead) return
        screen.model.reloadAccount()
        flag.isRead = true
    }
}
