package app.mobile.core.ui.stories.authorized.transfers.paymentsby.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.StringResources
import app.payment.charge.model.SearchPaymentsByDataModel
import app.payments.uin.search.viewmodel.ScreenRouter

/** What the list of found charges shows: nothing yet, or the charges and whether the banner shows. */
sealed class PaymentsByListState {
    object Empty : PaymentsByListState()
    class Loaded(val items: List<SearchPaymentsByDataModel>, val flag: Boolean) : PaymentsByListState()
}

/**
 * The charges a search found. A charge picked opens its payment; the banner, shown for the searches
 * by document (not for utility bills), leads back to search again.
 */
class PaymentsByListViewModel(
    val source: StringResources,
    private val router: ScreenRouter,
    private val searchData: ArrayList<SearchPaymentsByDataModel>?,
    private val isSearchZhkh: Boolean,
    private val rootDestinationId: Int
) : ViewModel() {

    private val mutableState = MutableLiveData<PaymentsByListState>(PaymentsByListState.Empty)

    val state: LiveData<PaymentsByListState> = mutableState

    fun bind(screen: Fragment) = router.attach(screen)

    fun load() {
        val items = searchData ?: return
        mutableState.value = PaymentsByListState.Loaded(items, !isSearchZhkh)
    }

    fun onItemClick(item: SearchPaymentsByDataModel) = router.openParameters(item, rootDestinationId)

    fun onBannerClick() = router.close()

    fun onBackClick() = router.close()
}
