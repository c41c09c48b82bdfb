/*
 * Loads product search results page by page for the paging library, from a network search keyed by
 * keywords and category. loadInitial fetches page 1 and loadAfter fetches later pages, each in a
 * coroutine on the given scope with a page size of 20. The next key depends on whether a full page
 * came back. Raw items go through subCategoryInteractor.mapProducts before reaching the paging
 * callback, and each stage is reported through requestState. Invalid responses throw, so they
 * reach initHandler or pageHandler instead of the callback.
 */
package vendor.product.datasource

import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import app.cards.mapping.NetworkUtils
import app.loading.enummap.InvoiceOptionsDto
import app.loading.enummap.LoadState
import app.loading.enummap.SubCategoryInteractor
import app.productinfo.binders.isSixthDigitZero
import app.vendor.interactor.VendorInteractor
import app.vendor.interactor.VendorSearchNetwork
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VendorSearchDataSource(
    private val keywords: String?,
    private val categoryId: String,
    private val scope: CoroutineScope,
    private val vendorInteractor: VendorInteractor,
    private val subCategoryInteractor: SubCategoryInteractor,
    private val subCategoryId: String?,
    private val initHandler: CoroutineExceptionHandler,
    private val pageHandler: CoroutineExceptionHandler,
    private val requestState: (LoadState) -> (Unit)

) : PageKeyedDataSource<Int, InvoiceOptionsDto>() {

    /**
     * Holds a lambda that repeats the most recent load with the same params and callback; each
     * load call replaces it before starting work.
     */
    private var retryCompletable: (() -> Any)? = null

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, InvoiceOptionsDto>
    ) {
        // With no keywords nothing is requested and the callback is never called, so the list
        // stays empty.
        if (keywords == null) return
        retryCompletable = { loadInitial(params, callback) }

        scope.launch(initHandler) {
            requestState(LoadState.INITIAL_LOADING)
        if (!NetworkUtils.isNetworkAvailable()) {
            requestState(LoadState.NO_INTERNET)
            return@launch
        }
            // The cast requires vendorInteractor to be a VendorSearchNetwork; otherwise it throws
            // inside the coroutine and the exception reaches initHandler.
            val response = (vendorInteractor as VendorSearchNetwork).searchProducts(
                keywords,
                categoryId,
                page = 1,
                pageSize = 20
            )
            if (response.code.isSixthDigitZero() && response.data != null) {
                val items = response.data
                // A full page suggests more results: 20 items gives key 2, while 15 items gives
                // null and paging stops after this page.
                val nextPageKey =
                    if (!items.isNullOrEmpty()
                        && (items.size >= 20)
                    ) {
                        2
                    } else {
                        null
                    }
                val mappedList = subCategoryInteractor.mapProducts(
                    data = items,
                    optionId = null,
                    subCategoryId = subCategoryId
                )
                // The previous key is null because pages are only appended, which matches the
                // empty loadBefore.
                callback.onResult(mappedList, null, nextPageKey)
                // EMPTY versus LOADED is judged on the mapped list, so a response whose items are
                // all dropped by mapping counts as empty.
                if (mappedList.isNullOrEmpty()) {
                    requestState(LoadState.EMPTY)
                } else {
                    requestState(LoadState.LOADED)
                }
                return@launch
            }
            // Reached when the code check fails or data is null; the exception goes to initHandler
            // and the callback is not called.
            throw IllegalStateException("Invalid searchProduct loadInitial response")
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, InvoiceOptionsDto>
    ) {
        if (keywords == null) return
        retryCompletable = { loadAfter(params, callback) }

        scope.launch(pageHandler) {
            requestState(LoadState.PAGE_LOADING)
            if (!NetworkUtils.isNetworkAvailable()) {
                requestState(LoadState.NO_INTERNET)
                return@launch
            }
            val page = params.key
            val response = (vendorInteractor as VendorSearchNetwork).searchProducts(
                keywords,
                categoryId,
                page = page,
                pageSize = 20
            )
            if (response.code.isSixthDigitZero() && response.data != null) {
                val items = response.data
                // Same rule as the first page: page 3 returning 20 items yields key 4, and fewer
                // items yield null.
                val nextKey =
                    if (items.isNullOrEmpty() || (items.size < 20)) {
                        null
                    } else {
                        page + 1
                    }
                val mappedList = subCategoryInteractor.mapProducts(
                    data = items,
                    optionId = null,
                    subCategoryId = subCategoryId
                )
                callback.onResult(mappedList, nextKey)
                requestState(LoadState.LOADED)
                return@launch
            }
            // The exception goes to pageHandler and carries the failed page number.
            throw IllegalStateException("Invalid searchProduct loadAfter response for $page page")
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, InvoiceOptionsDto>
    ) {
        // no needs implementation
    }
}
