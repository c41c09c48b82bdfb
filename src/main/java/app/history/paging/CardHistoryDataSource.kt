package app.history.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.bank.client.android.userstories.authorized.mainstory.history.domain.CardStorage
import app.history.domain.HistoryItemSource
import app.history.domain.LoadState
import app.history.domain.model.HistoryKey
import app.history.paging.item.ActionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A card's history, page after page, loaded in [scope] by [CardHistoryLoadInitial] and
 * [CardHistoryLoadAfter]; like the account's, it only appends.
 */
class CardHistoryDataSource(
        val accountCode: String,
        private val scope: CoroutineScope,
        val pageInteractor: CardStorage,
        val interactor: HistoryItemSource,
        val networkState: MutableLiveData<LoadState>) : PageKeyedDataSource<HistoryKey, ActionItem>() {
    var firstKey: String? = null
    var secondKey: String? = null
    var thirdKey: String? = null

    override fun loadInitial(params: LoadInitialParams<HistoryKey>, callback: LoadInitialCallback<HistoryKey, ActionItem>) {
        scope.launch { CardHistoryLoadInitial(this@CardHistoryDataSource, callback)() }
    }

    override fun loadAfter(params: LoadParams<HistoryKey>, callback: LoadCallback<HistoryKey, ActionItem>) {
        scope.launch { CardHistoryLoadAfter(this@CardHistoryDataSource, params, callback)() }
    }

    override fun loadBefore(params: LoadParams<HistoryKey>, callback: LoadCallback<HistoryKey, ActionItem>) {}
}
