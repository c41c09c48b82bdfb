/*
 * Builds a new VendorSearchDataSource each time the paging library asks for one, passing the
 * current search query along with the fixed category, handlers and state callback. Every created
 * source is published through the source LiveData so observers can reach the live instance.
 */
package vendor.product.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.loading.enummap.InvoiceOptionsDto
import app.loading.enummap.LoadState
import app.loading.enummap.SubCategoryInteractor
import app.vendor.interactor.VendorInteractor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

class VendorSearchDataSourceFactory(
    private var searchQuery: String?,
    private val categoryId: String,
    private val scope: CoroutineScope,
    private val vendorInteractor: VendorInteractor,
    private val subCategoryInteractor: SubCategoryInteractor,
    private val subCategoryId: String?,
    private val initHandler: CoroutineExceptionHandler,
    private val pageHandler: CoroutineExceptionHandler,
    private val source: MutableLiveData<VendorSearchDataSource>,
    private val productNetworkState: (LoadState) -> (Unit)

) : DataSource.Factory<Int, InvoiceOptionsDto>() {

    /**
     * Only affects data sources created afterward; an existing source keeps the query it was built
     * with until create runs again.
     */
    fun setSearchQuery(query: String?) {
        searchQuery = query
    }

    override fun create(): DataSource<Int, InvoiceOptionsDto> {
        val dataSource = VendorSearchDataSource(
            searchQuery,
            categoryId,
            scope,
            vendorInteractor,
            subCategoryInteractor,
            subCategoryId,
            initHandler,
            pageHandler,
            productNetworkState
        )
        // postValue delivers the value on the main thread later, so observers may not see this
        // source yet when create returns.
        source.postValue(dataSource)
        return dataSource
    }
}
