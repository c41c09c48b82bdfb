package app.bank.client.core.stories.authorized.payments.transfers.model

import app.template.data.TemplateDataModel
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorCategoryDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorProductDto

/** The progress of an action the transfers hub started (opening a template). */
enum class ConfirmAction { Success, Processing, Failed, CriticalError }

/** The templates row of the transfers hub. */
sealed class TemplatesState {
    object Loading : TemplatesState()
    class Loaded(val items: List<TemplateDataModel>, val hasMore: Boolean) : TemplatesState()
    object Empty : TemplatesState()
    class Error(val message: String) : TemplatesState()
    class RetryableError(val message: String) : TemplatesState()
}

/** The progress of opening a vendor's payment. */
enum class MoneyTransferVendorPrepareViewState { Success, Processing, Failed, CriticalError }

/** Whether the search field shows its hint. */
enum class SearchHintState { Hidden, Visible, Empty }

/** The vendor categories shown while nothing is searched. */
sealed class MoneyTransferVendorCategoriesState {
    object Initial : MoneyTransferVendorCategoriesState()
    object Loading : MoneyTransferVendorCategoriesState()
    class Loaded(val items: List<VendorCategoryDto>) : MoneyTransferVendorCategoriesState()
    object NetworkError : MoneyTransferVendorCategoriesState()
    object Error : MoneyTransferVendorCategoriesState()
}

/** The result of the vendor search: [count] vendors found, [items] of them shown. */
sealed class MoneyTransferVendorSearchState {
    object Initial : MoneyTransferVendorSearchState()
    object Loading : MoneyTransferVendorSearchState()
    object NetworkError : MoneyTransferVendorSearchState()
    object Error : MoneyTransferVendorSearchState()
    object NothingFound : MoneyTransferVendorSearchState()
    class Found(val items: List<VendorProductDto>, val count: Int, val hasMore: Boolean) : MoneyTransferVendorSearchState()
}

/** The search text and its hint. */
data class VendorSearch(val query: String?, val hint: SearchHintState)

/** The payments part of the transfers hub. */
data class VendorViewState(
    val isScrollButtonEnabled: Boolean,
    val search: VendorSearch,
    val prepare: MoneyTransferVendorPrepareViewState,
    val searchResult: MoneyTransferVendorSearchState,
    val categories: MoneyTransferVendorCategoriesState
)
