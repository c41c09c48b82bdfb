package app.bank.client.core.stories.authorized.payments.transfers.model

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModel
import app.fragment.FragmentAware
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorCategoryDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorProductDto
import ru.teltarel.mbdg.android.client_sdk.services.VendorService
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import java.io.IOException

/**
 * The payments part of the transfers hub: the vendor categories, loaded once the part scrolls into
 * view, and the vendor search, [pageSize] vendors at a time.
 */
class VendorModel(
    private val service: VendorService,
    private val navigator: ScreenNavigationContext<Fragment> = ScreenNavigationContext(),
    private val pageSize: Int = 5
) : BaseViewModel(), FragmentAware<Fragment> {

    private var state = VendorViewState(
        true, VendorSearch(null, SearchHintState.Hidden), MoneyTransferVendorPrepareViewState.Success,
        MoneyTransferVendorSearchState.Initial, MoneyTransferVendorCategoriesState.Initial
    )
    val viewState = MutableLiveData(state)
    val hideKeyboard = MutableLiveData<Unit>()
    private var searchJob: Job? = null

    override fun attach(context: Fragment) = navigator.attach(context)

    private fun update(change: VendorViewState.() -> VendorViewState) {
        state = state.change()
        viewState.value = state
    }

    /** The categories load the first time the payments part is seen. */
    fun onPaymentsVisible() {
        if (state.categories == MoneyTransferVendorCategoriesState.Initial) retry()
    }

    fun retry() {
        update { copy(categories = MoneyTransferVendorCategoriesState.Loading) }
        launch {
            val categories = try {
                val answer = service.getCategories(null, null)
                answer.result?.data?.let { MoneyTransferVendorCategoriesState.Loaded(it) } ?: MoneyTransferVendorCategoriesState.Error
            } catch (e: IOException) {
                MoneyTransferVendorCategoriesState.NetworkError
            } catch (e: Exception) {
                MoneyTransferVendorCategoriesState.Error
            }
            update { copy(categories = categories) }
        }
    }

    fun search(text: CharSequence?) = find(text?.toString(), pageSize)

    fun showAllVendors() = find(state.search.query, null)

    private fun find(text: String?, size: Int?) {
        searchJob?.cancel()
        if (text.isNullOrBlank()) {
            update { copy(search = VendorSearch(text, SearchHintState.Hidden), searchResult = MoneyTransferVendorSearchState.Initial) }
            return
        }
        update { copy(search = VendorSearch(text, SearchHintState.Visible), searchResult = MoneyTransferVendorSearchState.Loading) }
        searchJob = launch {
            if (size != null) delay(300)
            val result = try {
                val found = service.searchProduct(text, null, null, null).result?.data
                when {
                    found == null -> MoneyTransferVendorSearchState.Error
                    found.isEmpty() -> MoneyTransferVendorSearchState.NothingFound
                    else -> MoneyTransferVendorSearchState.Found(found.take(size ?: found.size), found.size, size != null && found.size > size)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                MoneyTransferVendorSearchState.NetworkError
            } catch (e: Exception) {
                MoneyTransferVendorSearchState.Error
            }
            update { copy(searchResult = result) }
        }
    }

    fun clearSearch() = search(null)

    fun onNothingFoundClick() = hideKeyboard.postValue(Unit)

    /** Opens the chosen vendor's payment. */
    fun onVendorClick(vendor: VendorProductDto) {
        hideKeyboard.value = Unit
        navigator.runWhenStarted { it.findNavController().navigate(R.id.vendor_payment_graph, android.os.Bundle().apply { putString("VENDOR_ID", vendor.id); putInt("VENDOR_EXTERNAL_ID", vendor.externalId ?: 0); putString("VENDOR_NAME", vendor.name); putString("VENDOR_LOGO", vendor.imageUrl) }) }
    }

    /** Shows the vendors of the chosen category. */
    fun onCategoryClick(category: VendorCategoryDto) {
        searchJob?.cancel()
        update { copy(searchResult = MoneyTransferVendorSearchState.Loading) }
        searchJob = launch {
            val result = try {
                val found = service.productForCategory(category.id, null, null).result?.data
                if (found.isNullOrEmpty()) MoneyTransferVendorSearchState.NothingFound
                else MoneyTransferVendorSearchState.Found(found, found.size, false)
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                MoneyTransferVendorSearchState.NetworkError
            } catch (e: Exception) {
                MoneyTransferVendorSearchState.Error
            }
            update { copy(searchResult = result) }
        }
    }
}
