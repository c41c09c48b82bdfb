/*
 * Pages a category's products from the vendor search network, using page numbers from 1 as keys
 * and 20 items per page. Each load first stores itself as the retry action, then launches on the
 * given scope. It reports progress through requestState, stops with NO_INTERNET when offline, maps
 * the products through subCategoryInteractor and hands them to the paging callback. A bad status
 * or missing product list is thrown, which reaches initHandler or pageHandler.
 */
package vendor.product.datasource

import androidx.paging.PageKeyedDataSource
import app.network.StatusUtils
import app.cards.mapping.NetworkUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import vendor.domain.VendorInteractor
import vendor.domain.VendorInteractorImpl
import vendor.domain.VendorSearchNetwork
import app.loading.enummap.InvoiceOptionsDto
import app.loading.enummap.LoadState
import app.loading.enummap.SubCategoryInteractor

/**
 * Used both as the requested page size and to decide whether another page exists.
 */
private const val PAGE_SIZE = 20

class VendorProductDataSource(
	var enabled: Boolean,
	private val categoryId: String,
	private val scope: CoroutineScope,
	private val vendorInteractor: VendorInteractor,
	private val subCategoryInteractor: SubCategoryInteractor,
	private val initialItems: List<InvoiceOptionsDto>?,
	private val categoryName: String?,
	private val initHandler: CoroutineExceptionHandler,
	private val pageHandler: CoroutineExceptionHandler,
	private val requestState: (LoadState) -> Unit
) : PageKeyedDataSource<Int, InvoiceOptionsDto>() {

	/**
	 * Holds the most recent load call together with its params and callback, so that call can be
	 * run again.
	 */
	private var retryAction: (() -> Any)? = null

	override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, InvoiceOptionsDto>) {
		// A disabled source returns at once, without calling the callback or reporting any state.
		if (!enabled) return
		retryAction = { loadInitial(params, callback) }
		scope.launch(initHandler) {
			requestState.invoke(LoadState.INITIAL_LOADING)
			// When offline, the callback is never called, so the list stays empty until a retry.
			if (!NetworkUtils.isNetworkAvailable()) {
				requestState.invoke(LoadState.NO_INTERNET)
				return@launch
			}

			val startPageNumber = 1
			// These casts throw ClassCastException if the interactor or its network is of another
			// type.
			val network = (vendorInteractor as VendorInteractorImpl).network as VendorSearchNetwork
			val response = network.loadProducts(categoryId, startPageNumber, PAGE_SIZE)
			val products = response.products
			if (!StatusUtils.isSuccess(response.status) || products == null) {
				throw IllegalStateException("Invalid productForCategory loadInitial response")
			}
			// With 20 products the next key is 2, and with 7 or 0 it is null, which ends paging
			// after this page.
			val nextPageNumber = if (products.isNotEmpty() && products.size >= PAGE_SIZE) startPageNumber + 1 else null
			// initialItems are passed only for the first page, so they are not mixed into later
			// pages.
			val items = subCategoryInteractor.toItems(products, initialItems, categoryName)
			// The previous key is null because no page comes before page 1.
			callback.onResult(items, null, nextPageNumber)

			if (items.isEmpty()) {
				requestState.invoke(LoadState.EMPTY)
			} else {
				requestState.invoke(LoadState.LOADED)
			}
		}
	}

	override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, InvoiceOptionsDto>) {
		if (!enabled) return
		retryAction = { loadAfter(params, callback) }
		scope.launch(pageHandler) {
			requestState.invoke(LoadState.PAGE_LOADING)
			if (!NetworkUtils.isNetworkAvailable()) {
				requestState.invoke(LoadState.NO_INTERNET)
				return@launch
			}

			val pageNumber = params.key
			val network = (vendorInteractor as VendorInteractorImpl).network as VendorSearchNetwork
			val response = network.loadProducts(categoryId, pageNumber, PAGE_SIZE)
			val products = response.products
			if (!StatusUtils.isSuccess(response.status) || products == null) {
				throw IllegalStateException("Invalid productForCategory loadAfter response for $pageNumber page")
			}
			// For example, if page 3 returns 20 items the next key is 4, and if it returns 12 the
			// next key is null.
			val nextPageNumber = if (products.size < PAGE_SIZE) null else pageNumber + 1
			val items = subCategoryInteractor.toItems(products, null, categoryName)
			callback.onResult(items, nextPageNumber)
			// Later pages never report EMPTY, even if they map to no items.
			requestState.invoke(LoadState.LOADED)
		}
	}

	/**
	 * Loading only goes forward, so requests for earlier pages return nothing.
	 */
	override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, InvoiceOptionsDto>) {}

}
