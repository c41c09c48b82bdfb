/*
 * Makes a fresh AccountHistoryDataSource each time the paging library asks for one. Every instance
 * shares the same scope, loaders and networkState LiveData, so load state from every instance is
 * posted to the one networkState LiveData. Each new source gets the factory's current three keys
 * and is published through source so observers can reach the active instance.
 */
package app.history.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.history.domain.HistoryItemSource
import app.history.domain.HistoryMarker
import app.history.domain.LoadState
import app.history.domain.model.HistoryKey
import app.history.paging.item.ActionItem
import kotlinx.coroutines.CoroutineScope

class AccountHistoryDataSourceFactory(
        private val accountCode: String,
        private val scope: CoroutineScope,
        private val pageInteractor: HistoryMarker,
        val source: MutableLiveData<AccountHistoryDataSource>,
        private val interactor: HistoryItemSource,
        private val networkState: MutableLiveData<LoadState>) : DataSource.Factory<HistoryKey, ActionItem>() {
    /**
     * Changing these keys affects only data sources created afterwards, because each source keeps
     * its own copy.
     */
    var firstKey: String? = null
    var secondKey: String? = null
    var thirdKey: String? = null

    override fun create(): DataSource<HistoryKey, ActionItem> {
        val dataSource = AccountHistoryDataSource(
                accountCode = accountCode,
                scope = scope,
                pageInteractor = pageInteractor,
                interactor = interactor,
                networkState = networkState
        )

        dataSource.apply {
            firstKey = this@AccountHistoryDataSourceFactory.firstKey
            secondKey = this@AccountHistoryDataSourceFactory.secondKey
            thirdKey = this@AccountHistoryDataSourceFactory.thirdKey
        }.let {
            // postValue delivers on the main thread later, so observers may see the new source
            // after create has already returned it.
            this.source.postValue(it)
        }

        return dataSource
    }
}
