package app.history.navigation.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.Config
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.base.BaseViewModel
import app.bank.client.android.userstories.authorized.mainstory.history.paging.HistoryPageDataSource
import app.config.StringResources
import app.fragment.FragmentAware
import app.history.domain.CardHistoryInteractor
import app.history.domain.HistoryInteractor
import app.history.domain.HistoryItemSource
import app.history.domain.LoadState
import app.history.domain.model.HistoryKey
import app.history.navigation.HistoryDetailsNavigator
import app.history.navigation.screen.HintState
import app.history.navigation.screen.PageState
import app.history.navigation.screen.ViewState
import app.history.paging.AccountHistoryDataSource
import app.history.paging.AccountHistoryDataSourceFactory
import app.history.paging.CardHistoryDataSource
import app.history.paging.item.ActionItem
import app.history.time.TimeFormatter
import app.history.time.TimeInteractor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * The history search, shared by its screen and the period's date picker: the operations of the
 * card or account found by the typed text and the chosen period, page after page from the bank.
 */
class DatePickerModel(
    private val colors: StringResources,
    private val timeInfo: TimeInteractor,
    private val router: HistoryDetailsNavigator,
    private val historyRepository: HistoryInteractor,
    private val itemUids: HistoryItemSource,
    private val timeFormatter: TimeFormatter
) : BaseViewModel(), FragmentAware<Fragment> {

    var cardId: String? = null
    var accountCode: String? = null

    val viewState = MutableLiveData(ViewState(PageState.Idle, HintState.Empty))

    /** The found operations, a new list for each search. */
    val hintState = MediatorLiveData<PagedList<ActionItem>>()

    /** The loads' progress, for the list's loading row. */
    val events = MutableLiveData<LoadState>()

    private var text: String? = null

    /** The chosen period's first and last day (ms of their midnight read as UTC), -1 while none is chosen. */
    var from = -1L
        private set
    var to = -1L
        private set

    private var accountFactory: AccountHistoryDataSourceFactory? = null
    private var cardFactory: HistoryPageDataSource? = null
    private val accountSource = MutableLiveData<AccountHistoryDataSource>()
    private val cardSource = MutableLiveData<CardHistoryDataSource>()

    private val historyScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, _ ->
        viewState.postValue(ViewState(PageState.Message(colors.getString("history_search_error")), HintState.Hint(colors.getString("history_search_error"))))
    })

    override fun attach(context: Fragment) = router.attach(context)

    override fun onCleared() {
        historyScope.cancel()
        super.onCleared()
    }

    /** Starts the search of the card's or account's operations; later calls keep it. */
    fun load() {
        if (accountFactory != null || cardFactory != null) return
        val factory: DataSource.Factory<HistoryKey, ActionItem> = when (val card = cardId) {
            null -> AccountHistoryDataSourceFactory(accountCode.orEmpty(), historyScope, historyRepository, accountSource, itemUids, events)
                .also { accountFactory = it }
            else -> HistoryPageDataSource(card, historyScope, CardHistoryInteractor(historyRepository), cardSource, itemUids, events)
                .also { cardFactory = it }
        }
        hintState.addSource(factory.toLiveData(Config(pageSize = 1))) { pages ->
            hintState.value = pages
            showFound(pages.isEmpty())
        }
    }

    fun search(text: String?) {
        this.text = text?.takeIf { it.isNotBlank() }
        refresh()
    }

    private var firstDay = -1L

    /** The date picker's first day; the period is taken with its last day. */
    fun pickFirstDay(day: Long) {
        firstDay = day
    }

    fun pickLastDay(day: Long) {
        from = minOf(firstDay, day)
        to = maxOf(firstDay, day)
        refresh()
    }

    fun clearPeriod() {
        from = -1L
        to = -1L
        refresh()
    }

    fun clearFilters() {
        text = null
        clearPeriod()
    }

    fun openDetails(uid: String) = router.openDetails(uid)

    /** The period as the bank takes it: from the first day's start to the last day's end. */
    fun refresh() {
        val first = timeFormatter.formatTime(from)
        val last = timeFormatter.formatTime(if (to == -1L) to else to + DAY - 1)
        accountFactory?.apply { firstKey = first; secondKey = last; thirdKey = text }
        cardFactory?.apply { firstKey = first; secondKey = last; thirdKey = text }
        viewState.value = ViewState(PageState.Loading, hint(false))
        accountSource.value?.invalidate()
        cardSource.value?.invalidate()
    }

    private fun showFound(empty: Boolean) {
        val filtered = text != null || from != -1L
        viewState.value = when {
            empty && filtered -> ViewState(PageState.Message(colors.getString("history_search_empty")), hint(true))
            else -> ViewState(PageState.Content, hint(false))
        }
    }

    /** The period's header. */
    private fun hint(nothingFound: Boolean): HintState {
        if (from == -1L) return HintState.Empty
        val period = "${timeFormatter.formatLocalTime(from)} – ${timeFormatter.formatLocalTime(to)}"
        return if (nothingFound) HintState.Error(period) else HintState.Visible(period)
    }

    private companion object {
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
