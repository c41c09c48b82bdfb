package app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view

import android.content.Intent
import android.net.Uri
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.domain.RepaymentSource
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state.CardLoaded
import app.changeaccount.data.model.AccountChangeResult
import app.config.liveevent.EventArgs
import app.history.domain.LoadState
import app.history.paging.item.ActionItem
import app.presentation.NotificationReadFlag
import app.source.model.ButtonParams
import app.ui.navigation.navigateTo
import belbetia.model.BelbeTia
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.view.CardInfoScreen

/** The system back leaves the card page. */
class BackPressedCallback(private val screen: CardInfoScreen) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) = screen.model.openMain()
}

/** The toolbar's back button, as the system back. */
class BackButtonListener(private val screen: CardInfoScreen) : () -> Unit {
    override fun invoke() = screen.model.openMain()
}

/** The toolbar's info button opens the card's details, which the bank gives. */
class ContextMenuListener(private val screen: CardInfoScreen) : (Int) -> Unit {
    override fun invoke(itemId: Int) = screen.findNavController().navigateTo(R.id.details_info_screen, bundleOf("CARD_ID" to screen.cardId))
}

/** A pull on the list reloads the card's actions and its history. */
class RefreshListener(private val screen: CardInfoScreen) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        screen.model.refresh()
        screen.model.loadPages()
    }
}

/** A press on the history's header, pinned or in the list, opens the search in the card's history. */
class HeaderListener(private val screen: CardInfoScreen) : () -> Unit {
    override fun invoke() = screen.findNavController().navigateTo(R.id.history_search_screen, bundleOf("card_id" to screen.cardId))
}

class TitleCallback(private val screen: CardInfoScreen) : () -> Unit {
    override fun invoke() = HeaderListener(screen).invoke()
}

/** The bank's phone row dials the bank. */
class CallBinderListener(private val screen: CardInfoScreen) : () -> Unit {
    override fun invoke() = screen.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${screen.source.phone}")))
}

class AtmBinderListener(private val screen: CardInfoScreen) : () -> Unit {
    override fun invoke() = screen.model.openBranches()
}

/** An operation of the history opens its details. */
class HistoryListener(private val screen: CardInfoScreen) : (String) -> Unit {
    override fun invoke(uid: String) = screen.model.openOperation(uid)
}

/** The card's account row opens the account's page. */
class RepaymentListener(private val screen: CardInfoScreen) : (String) -> Unit {
    override fun invoke(accountCode: String) = screen.model.openProductInfo(accountCode)
}

/** An action button does the action for the page's card. */
class ActionsListener(private val screen: CardInfoScreen) : (ButtonParams) -> Unit {
    override fun invoke(button: ButtonParams) = screen.actionDispatcher.dispatch(button.action, screen)
}

class StateObserver(private val screen: CardInfoScreen) : Observer<CardInfoState> {
    override fun onChanged(state: CardInfoState) = screen.renderState(state)
}

class GooglePayStateObserver(private val screen: CardInfoScreen) : Observer<CardUpdate> {
    override fun onChanged(state: CardUpdate) = screen.renderCard(state)
}

/** Each page of the history replaces the list. */
class PagesObserver(private val screen: CardInfoScreen) : Observer<PagedList<ActionItem>> {
    override fun onChanged(list: PagedList<ActionItem>) = screen.historyBinder.submitList(list)
}

class LoadStateObserver(private val screen: CardInfoScreen) : Observer<LoadState> {
    override fun onChanged(state: LoadState) {
        screen.historyBinder.loadState = state
    }
}

/** A rename reloads the card's header and actions, once per rename. */
class NameChangedObserver(private val screen: CardInfoScreen) : Observer<NotificationReadFlag<Any>> {
    override fun onChanged(flag: NotificationReadFlag<Any>) {
        if (flag.isRead) return
        screen.model.refresh()
        flag.isRead = true
    }
}

/** The card moved to another account: its account row and actions are read anew. */
class AccountChangedObserver(private val screen: CardInfoScreen) : Observer<AccountChangeResult> {
    override fun onChanged(result: AccountChangeResult) {
        (screen.model.repaymentInteractor as RepaymentSource).findRepayment(screen.cardId)?.let { screen.model.applyAction(CardLoaded(it)) }
        screen.model.refresh()
    }
}

/** The full requisites came after the SMS code: the card shows them. */
class RequisitesObserver(private val screen: CardInfoScreen) : Observer<EventArgs<BelbeTia>> {
    override fun onChanged(args: EventArgs<BelbeTia>) = screen.model.confirmRequisites(args.data)
}
