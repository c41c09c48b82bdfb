/*
 * Runs the initial-load step for a CardHistoryDataSource as a suspend call. It follows the
 * load-after flow, but with no page size and no header.
 */
package app.history.paging

import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import app.history.domain.CardHistoryPageLoader
import app.history.domain.HistoryPageBuilder
import app.history.domain.LoadState
import app.history.domain.model.HistoryKey
import app.history.paging.item.ActionItem

class CardHistoryLoadInitial(val dataSource: CardHistoryDataSource, private val callback: LoadInitialCallback<HistoryKey, ActionItem>) {
    suspend operator fun invoke() {
        dataSource.networkState.postValue(LoadState.LOADING)

        val items = (dataSource.pageInteractor as CardHistoryPageLoader)
                .loadInitialPage(dataSource.accountCode, dataSource.firstKey, dataSource.secondKey, dataSource.thirdKey)

        // No previous key exists on the first load, so the header is null.
        val fetch = (dataSource.interactor as HistoryPageBuilder).buildPage(items, null)

        dataSource.networkState.postValue(LoadState.LOADED)

        // The null previous key means no pages can load before this first one.
        callback.onResult(fetch.items, null, fetch.nextKey)
    }
}
