/*
 * Backs the deposit info screen: it keeps the screen state in LiveData, fills it with the deposit
 * found for accountCode and the links fetched for it, and exposes the account history as paged
 * LiveData. Most state changes go through reduce, which applies an InfoAction to the current
 * state. History loads run in their own IO scope and report failures through effects, while a
 * failed link fetch leaves an empty list of actions. Navigation and event tracking are handed to
 * the router.
 */
package app.deposit.actions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.fragment.FragmentAware
import app.base.BaseViewModel
import app.finance.navigation.ActionsUpdate
import app.finance.deposit.actions.ActionsSource
import app.finance.deposit.actions.ActionForAccountImpl
import app.navigation.navigate
import app.finance.navigation.CreditInfoRouting
import app.finance.navigation.DepositsUpdate
import app.finance.navigation.FinanceNavigator
import app.finance.navigation.InfoAction
import app.finance.navigation.SendMessageEvent
import app.finance.navigation.state.CreditInfoState
import app.finance.navigation.state.TitleState
import app.history.domain.HistoryItemSource
import app.history.domain.HistoryMarker
import app.history.domain.LoadState
import app.history.paging.AccountHistoryDataSourceFactory
import app.history.paging.item.ActionItem
import app.ui.finance.overdraft.maps.LinkService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.depositInfo.presentation.view.DepositInfoScreen

class DepositInfoViewModel(
    val accountCode: String,
    private val router: CreditInfoRouting,
    private val deposit: ActionsSource,
    val actionsInteractor: LinkService,
    private val historyInteractor: HistoryItemSource,
    private val account: HistoryMarker
) : BaseViewModel(), FragmentAware<DepositInfoScreen> {

    /**
     * Starts from a default CreditInfoState, so reduce and loadAccount, which both skip a null
     * value, have a state to build on from the first call.
     */
    val state = MutableLiveData(CreditInfoState())
    /**
     * History load state, posted by the history error handler and also handed to the data source
     * factory.
     */
    val effects = MutableLiveData<LoadState>()

    lateinit var pages: LiveData<PagedList<ActionItem>>
        private set

    private var dataSourceFactory: AccountHistoryDataSourceFactory

    /** The history's pages, which a refresh invalidates. */
    val pagingSource: AccountHistoryDataSourceFactory? get() = dataSourceFactory

    init {
        loadAccount()
        // If fetching the links throws, the screen gets an empty list of actions instead of a
        // failed coroutine.
        val actionsErrorHandler = CoroutineExceptionHandler { _, _ ->
            reduce(ActionsUpdate(emptyList()))
        }
        scope().launch(actionsErrorHandler) {
            reduce(ActionsUpdate(actionsInteractor.fetchLinks(accountCode)))
        }
        val historyErrorHandler = CoroutineExceptionHandler { _, exception ->
            effects.postValue(LoadState.Error(exception))
        }
        // Separate scope for the paged history loads, cancelled together with the view model's scope
        val historyScope = CoroutineScope(
            Dispatchers.IO + SupervisorJob(scope().coroutineContext[Job]) + historyErrorHandler
        )
        val pagingSource = AccountHistoryDataSourceFactory(
            accountCode, historyScope, account, MutableLiveData(), historyInteractor, effects
        )
        // With pageSize 1, each page the list asks for holds a single history item.
        pages = pagingSource.toLiveData(
            Config(
                pageSize = 1
            )
        )
        dataSourceFactory = pagingSource
    }

    /**
     * This and the other navigation methods need router to be a FinanceNavigator; the cast throws
     * ClassCastException otherwise.
     */
    fun openDetails(uid: String) {
        (router as FinanceNavigator).openHistoryDetails(uid)
    }

    fun goBack() {
        (router as FinanceNavigator).navigateBack()
    }

    fun loadAccount() {
        // findAction may return null, in which case the list is empty and the title is null.
        val currentAccount = (deposit as ActionForAccountImpl).findAction(accountCode)
        val list = currentAccount?.let { listOf(it) } ?: emptyList()
        val title = currentAccount?.title
        state.value?.let { prev ->
            // Set at once, so that the reduce below builds on the title rather than on the state before it.
            state.value = prev.copy(title = TitleState.CreditDescription(title))
        }
        reduce(DepositsUpdate(list))
    }

    /**
     * Refetches only the links; the deposit itself is reloaded by retry.
     */
    fun reload() {
        scope().launch {
            reduce(ActionsUpdate(actionsInteractor.fetchLinks(accountCode)))
        }
    }

    fun retry() {
        loadAccount()
    }

    fun openAccountDetails() {
        (router as FinanceNavigator).openAccountDetails(accountCode)
    }

    /**
     * The category becomes the event name, and a null action is passed on as it is.
     */
    fun trackEvent(action: String?, category: String) {
        (router as FinanceNavigator).navigationContext.navigate(
            SendMessageEvent(
                name = category,
                action = action
            )
        )
    }

    /**
     * Reads the current value and posts the result, so it can be called from background
     * coroutines; while state holds null nothing changes.
     */
    fun reduce(action: InfoAction) {
        state.value?.let { state.postValue(action.applyTo(it)) }
    }

    override fun attach(context: DepositInfoScreen) {
        // Forwards the screen only when router also implements FragmentAware; otherwise attach
        // does nothing.
        val navigator = router as? FragmentAware<DepositInfoScreen> ?: return
        navigator.attach(context)
    }
}

/** The deposit page's view model under the name its coroutines and handlers use. */
typealias DepositViewModel = DepositInfoViewModel
