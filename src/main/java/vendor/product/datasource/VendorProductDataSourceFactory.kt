/*
 * Creates a fresh VendorProductDataSource whenever paging asks for one, such as after
 * invalidation, passing along the same category, scope, interactors, handlers and state callback.
 * Each new instance is posted to the source LiveData so observers can reach the data source that
 * is currently active.
 */
package vendor.product.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import vendor.domain.VendorInteractor
import app.loading.enummap.InvoiceOptionsDto
import app.loading.enummap.LoadState
import app.loading.enummap.SubCategoryInteractor

class VendorProductDataSourceFactory(
	var enabled: Boolean,
	private val categoryId: String,
	private val scope: CoroutineScope,
	private val vendorInteractor: VendorInteractor,
	private val subCategoryInteractor: SubCategoryInteractor,
	private val initialItems: List<InvoiceOptionsDto>?,
	private val categoryName: String?,
	private val initHandler: CoroutineExceptionHandler,
	private val pageHandler: CoroutineExceptionHandler,
	private val source: MutableLiveData<VendorProductDataSource>,
	private val productNetworkState: (LoadState) -> Unit
) : DataSource.Factory<Int, InvoiceOptionsDto>() {

	override fun create(): DataSource<Int, InvoiceOptionsDto> {
		// enabled is read at creation time, so changing it affects only data sources created
		// later. postValue can be called from any thread, and when several posts arrive before
		// delivery, only the last instance reaches observers.
		return VendorProductDataSource(
			enabled,
			categoryId,
			scope,
			vendorInteractor,
			subCategoryInteractor,
			initialItems,
			categoryName,
			initHandler,
			pageHandler,
			productNetworkState
		)
			.also { source.postValue(it) }
	}

}
