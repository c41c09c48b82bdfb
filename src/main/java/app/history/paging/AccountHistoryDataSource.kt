/*
 * Supplies an account's history to a paged list, page by page and moving forward only. Each load
 * first posts LOADING to networkState. It then fetches raw items through the page loader, using
 * the account code and the three optional keys. The page builder turns those items into
 * ActionItems and the next HistoryKey. Finally it posts LOADED and hands the result to the paging
 * callback. Both loads run in coroutines launched on the given scope, so loadInitial and loadAfter
 * return before any result is delivered.
 */
package app.history.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import app.history.domain.HistoryItemSource
import app.history.domain.HistoryMarker
import app.history.domain.HistoryPageBuilder
import app.history.domain.HistoryPageLoader
import app.history.domain.LoadState
import app.history.domain.model.HistoryKey
import app.history.paging.item.ActionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AccountHistoryDataSource(
        private val accountCode: String,
        private val scope: CoroutineScope,
        private val pageInteractor: HistoryMarker,
        private val interactor: HistoryItemSource,
        val networkState: MutableLiveData<LoadState>) : PageKeyedDataSource<HistoryKey, ActionItem>() {
    /**
     * These three keys go unchanged into every page request. The factory copies them in before
     * create returns this instance.
     */
    var firstKey: String? = null
    var secondKey: String? = null
    var thirdKey: String? = null

    override fun loadInitial(params: LoadInitialParams<HistoryKey>, callback: LoadInitialCallback<HistoryKey, ActionItem>) {
        scope.launch {
            networkState.postValue(LoadState.LOADING)
            val pageInteractor = (pageInteractor as HistoryPageLoader)

            val items = pageInteractor.loadInitialPage(accountCode, firstKey, secondKey, thirdKey)
            // The first page is built with a null header, because there is no earlier key to carry
            // one.
            val fetch = (interactor as HistoryPageBuilder).buildPage(items, null)

            networkState.postValue(LoadState.LOADED)

            // Passing null as the previous key tells the paging library that no pages exist before
            // this one.
            callback.onResult(fetch.items, null, fetch.nextKey)
        }
    }

    override fun loadAfter(params: LoadParams<HistoryKey>, callback: LoadCallback<HistoryKey, ActionItem>) {
        scope.launch {
            networkState.postValue(LoadState.LOADING)

            // A key with a null pageSize makes no request, and buildPage then receives null items.
            val items = when (val it = params.key.pageSize) {
                null -> null
                else -> (pageInteractor as HistoryPageLoader).loadPageAfter(accountCode, it, firstKey, secondKey, thirdKey)
            }

            // The header stored in the previous page's key is passed on, so the builder can
            // continue from it.
            val fetch = (interactor as HistoryPageBuilder).buildPage(items, params.key.header)

            networkState.postValue(LoadState.LOADED)

            callback.onResult(fetch.items, fetch.nextKey)
        }
    }

    /**
     * The callback is never invoked, so nothing is ever prepended above the first page.
     */
    override fun loadBefore(params: LoadParams<HistoryKey>, callback: LoadCallback<HistoryKey, ActionItem>) {}
}
