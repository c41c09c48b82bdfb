/*
 * Holds the saving screen's state and sends navigation requests to the router. Screen state lives
 * in infoState, and every change goes through reduce, which applies an InfoAction to the current
 * CreditInfoState. At construction, the view model loads the account, fetches links in a coroutine
 * and builds a paged account history that runs in its own scope. refresh reloads the account and
 * invalidates the current history source.
 */
package app.productinfo.savinginfo.model

import androidx.paging.Config
import androidx.paging.toLiveData
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.finance.navigation.ActionsUpdate
import app.finance.navigation.CreditInfoRouting
import app.finance.navigation.FinanceNavigator
import app.finance.navigation.InfoAction
import app.finance.navigation.LoadedEvent
import app.finance.navigation.LoadingEvent
import app.finance.navigation.SavingsUpdate
import app.finance.navigation.SendMessageEvent
import app.finance.navigation.state.CreditInfoState
import app.finance.navigation.state.TitleState
import app.history.domain.HistoryItemSource
import app.history.domain.HistoryMarker
import app.history.domain.LoadState
import app.history.paging.AccountHistoryDataSourceFactory
import app.history.paging.item.ActionItem
import app.ui.finance.overdraft.maps.LinkService
import app.ui.operation.requisites.maps.SavingRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import common.feature.core.navigation.runWithNavController
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.savinginfo.presentation.view.SavingInfoScreen

class SavingViewModel(
    private val accountCode: String,
    private val router: CreditInfoRouting,
    private val saving: SavingRepository,
    private val actions: LinkService,
    private val historyInteractor: HistoryItemSource,
    private val account: HistoryMarker
) : BaseViewModel(), FragmentAware<SavingInfoScreen> {

    /**
     * Starts from a default CreditInfoState. reduce and loadAccount skip their update when
     * infoState.value is null.
     */
    private val infoState = MutableLiveData<CreditInfoState>(CreditInfoState())
    /**
     * Exposes the same MutableLiveData as infoState, so outside callers can also write to it.
     */
    val info: MutableLiveData<CreditInfoState> get() = infoState

    private val statusState = MutableLiveData<LoadState>()
    /**
     * The history factory also writes to this status, and StateErrorHandler posts LOADED to it on
     * failure.
     */
    val status: MutableLiveData<LoadState> get() = statusState

    lateinit var pages: LiveData<PagedList<ActionItem>>
    private var pager: AccountHistoryDataSourceFactory? = null

    init {

        // infoState is declared above this block, so it is already set when loadAccount reads it.
        loadAccount()

        val actionsErrorHandler = ActionsErrorHandler(CoroutineExceptionHandler.Key, this)
        scope().launch(actionsErrorHandler) {
            // The right-hand actions is the LinkService property, and the local result shadows it
            // for the rest of the block.
            val actions = actions.fetchLinks(accountCode)
            reduce(ActionsUpdate(actions))
        }

        val stateErrorHandler = StateErrorHandler(CoroutineExceptionHandler.Key, this)
        // This scope has its own Job, cancelled when scope() completes. History failures go to
        // StateErrorHandler and do not cancel the actions fetch.
        val historyJob = Job()
        // If scope() carries no Job, the safe call skips this link and historyJob is not
        // cancelled.
        scope().coroutineContext[Job]?.invokeOnCompletion { historyJob.cancel() }
        // History work runs on Dispatchers.Default, so status updates from it must use postValue.
        val scope = CoroutineScope(Dispatchers.Default + historyJob + stateErrorHandler)

        pager = AccountHistoryDataSourceFactory(
            accountCode,
            scope,
            account,
            MutableLiveData(),
            historyInteractor,
            statusState
        )
        // Live paged list of the account history
        pages = pager!!.toLiveData(Config(pageSize = 1))
    }

    fun openDetails(uid: String) = router.openHistoryDetails(uid)
    fun goBack() = router.navigateBack()

    /**
     * Does nothing if getSaving returns null. Otherwise it sets the title and then reduces the
     * savings, as two separate state changes.
     */
    fun loadAccount() {
        saving.getSaving(accountCode)?.let {
            infoState.value
                ?.let { state ->
                    infoState.setValue(
                        state.copy(
                            title = TitleState.CreditDescription(it.header)
                        )
                    )
                }
            reduce(SavingsUpdate(it.savings))
        }
    }

    fun refresh() {
        scope().launch {
            reduce(LoadingEvent)
            loadAccount()
            // Invalidating the current source makes the factory create a new one. LoadedEvent does
            // not wait for the new pages to arrive.
            pager
                ?.run { source?.value }
                ?.invalidate()
            reduce(LoadedEvent)
        }
    }

    /**
     * Reloads only the account header and savings, and leaves the history list as it is.
     */
    fun reload() = loadAccount()

    fun openAccountDetails() = router.openAccountDetails(accountCode)

    /**
     * The cast throws unless router is a FinanceNavigator.
     */
    fun postEvent(title: String?, message: String) {
        ((router as FinanceNavigator).events).runWithNavController(SendMessageEvent(message, title))
    }

    /**
     * The action builds the new state from the current one. A null current value makes this a
     * no-op, and setValue must run on the main thread.
     */
    fun reduce(action: InfoAction) {
        infoState.value?.run {
            infoState.setValue(action.reduce(this))
        }
    }

    /**
     * The screen is forwarded only when router also implements FragmentAware; otherwise attach is
     * ignored.
     */
    override fun attach(context: SavingInfoScreen) {
        if (router is FragmentAware<*>) {
            (router as FragmentAware<SavingInfoScreen>).attach(context)
        }
    }
}
