package app.bank.client.android.userstories.authorized.mainstory.history.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.bank.client.android.userstories.authorized.mainstory.history.domain.CardStorage
import app.history.domain.HistoryItemSource
import app.history.domain.LoadState
import app.history.domain.model.HistoryKey
import app.history.paging.CardHistoryDataSource
import app.history.paging.item.ActionItem
import kotlinx.coroutines.CoroutineScope

/**
 * Makes the card history's data sources (one per refresh), each posted to [accountsStorage].
 */
class HistoryPageDataSource(
        private val account: String,
        private val scope: CoroutineScope,
        private val cardStorage: CardStorage,
        private val accountsStorage: MutableLiveData<CardHistoryDataSource>,
        private val requestInteractor: HistoryItemSource,
        private val loadState: MutableLiveData<LoadState>) : DataSource.Factory<HistoryKey, ActionItem>() {

    /** The search's keys (dates from and to, text), copied into each new source. */
    var firstKey: String? = null
    var secondKey: String? = null
    var thirdKey: String? = null

    override fun create(): DataSource<HistoryKey, ActionItem> =
        CardHistoryDataSource(account, scope, cardStorage, requestInteractor, loadState)
            .also {
                it.firstKey = firstKey
                it.secondKey = secondKey
                it.thirdKey = thirdKey
                accountsStorage.postValue(it)
            }

    /** Loads the history anew: the current source is dropped and a new one made. */
    fun refresh() {
        accountsStorage.value?.invalidate()
    }
}
