package app.fenbevik.confirm

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.fenbevik.common.ItemSelectedAction
import app.fenbevik.common.ItemsRouter
import app.fenbevik.common.domain.model.FenbeVikItem
import app.fenbevik.common.state.FilteredItems
import app.fenbevik.common.state.ItemsLoaded
import app.fenbevik.common.state.FenbeVikItemsState
import app.fenbevik.common.state.SelectedItem
import app.fenbevik.common.state.StateReducer
import app.fragment.FragmentAware
import common.ext.publish

class FenbeVikItemsViewModel(
    private val router: ItemsRouter,
) : BaseViewModel(), FragmentAware<Fragment> {

    val state = MutableLiveData(FenbeVikItemsState())

    /**
     * The unfiltered list is kept so each query filters the full set, not the previous result.
     */
    private var items = emptyList<FenbeVikItem>()

    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    fun showItems(
        paymentReasonType: PayReasonType,
        itemsTitle: String?,
        items: List<FenbeVikItem>,
        selectedItem: FenbeVikItem?
    ) {
        this.items = items
        reduceState(ItemsLoaded(paymentReasonType, itemsTitle, items, selectedItem))
    }

    fun selectItem(item: FenbeVikItem) {
        reduceState(SelectedItem(item))
        router.commands.publish(ItemSelectedAction)
    }

    fun filterItems(query: String?) {
        // A null or empty query restores the full list.
        val justItems = if (query.isNullOrEmpty()) {
            items
        } else {
            // This is a case-sensitive substring match, so items with neither a title nor a
            // subtitle never match.
            items.filter { item -> item.title?.contains(query) == true || item.subtitle?.contains(query) == true }
        }

        reduceState(FilteredItems(justItems))
    }

    fun reduceState(reducer: StateReducer) {
        // The reduction is skipped if the state value is null.
        state.value?.let {
            state.value = reducer.reduce(it)
        }
    }
}
