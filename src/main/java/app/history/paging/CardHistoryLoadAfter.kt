/*
 * Runs the load-after step for a CardHistoryDataSource as a suspend call, so invoke must be called
 * from a coroutine. Instead of holding its own state, it reads the account code, keys, loaders and
 * networkState from that data source.
 */
package app.history.paging

import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadParams
import app.history.domain.CardHistoryPageLoader
import app.history.domain.HistoryPageBuilder
import app.history.domain.LoadState
import app.history.domain.model.HistoryKey
import app.history.paging.item.ActionItem

class CardHistoryLoadAfter(val dataSource: CardHistoryDataSource, private val params: LoadParams<HistoryKey>, private val callback: LoadCallback<HistoryKey, ActionItem>) {
    suspend operator fun invoke() {
        dataSource.networkState.postValue(LoadState.LOADING)

        // A null pageSize skips the request, and null items go to buildPage.
        val items = when (val it = params.key.pageSize) {
            null -> null
            else -> (dataSource.pageInteractor as CardHistoryPageLoader).loadPageAfter(dataSource.accountCode, it, dataSource.firstKey, dataSource.secondKey, dataSource.thirdKey)
        }

        val fetch = (dataSource.interactor as HistoryPageBuilder).buildPage(items, params.key.header)

        dataSource.networkState.postValue(LoadState.LOADED)

        // A null nextKey here tells the paging library that the list has ended.
        callback.onResult(fetch.items, fetch.nextKey)
    }
}
