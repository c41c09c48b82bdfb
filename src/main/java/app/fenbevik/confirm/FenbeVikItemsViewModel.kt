/*
 * Drives a selection sheet for dictionary entries. It keeps the full item list and moves the
 * screen state forward through StateReducer steps: loading, filtering and selecting.
 * openDictionary wraps the entries and opens the sheet. A selection is emitted through selections
 * as a TaxInfoSelected, built with the type read from the current state, and ItemSelectedAction is
 * then published to the router.
 */
package app.fenbevik.confirm

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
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
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.dictionary.entities.TaxpayerInfo
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.dictionary.selection.TaxInfoSelected

class FenbeVikItemsViewModel(
    private val router: ItemsRouter,
) : BaseViewModel(), FragmentAware<Fragment> {

    /**
     * The state starts as a default FenbeVikItemsState and is only replaced through reduceState.
     */
    val state = MutableLiveData(FenbeVikItemsState())

    /** The entry chosen in the sheet, for the form that opened it. */
    private val selections = MutableLiveData<TaxInfoSelected>()

    fun selections(): LiveData<TaxInfoSelected> = selections

    /**
     * Holds the unfiltered list; filterItems always searches this list, never a previous filter
     * result.
     */
    private var items = emptyList<FenbeVikItem>()

    override fun attach(context: Fragment) {
        router.attach(context)
    }

    fun showItems(
        paymentReasonType: PayReasonType,
        itemsTitle: String?,
        items: List<FenbeVikItem>,
        selectedItem: FenbeVikItem?
    ) {
        // The list is stored before reducing, so later filters start from the new list.
        this.items = items
        reduceState(ItemsLoaded(paymentReasonType, itemsTitle, items, selectedItem))
    }

    /** Shows the [entries] of the dictionary of [type] in its sheet, [current] marked. */
    fun openDictionary(type: PayReasonType, title: String?, entries: List<TaxpayerInfo>, current: TaxpayerInfo?) {
        // Each entry, and the current one if present, is wrapped in FenbeVikItem before the sheet
        // is opened.
        showItems(type, title, entries.map { FenbeVikItem(it) }, current?.let { FenbeVikItem(it) })
        router.openItems()
    }

    fun selectItem(item: FenbeVikItem) {
        reduceState(SelectedItem(item))
        // The type comes from the current state, as set by the latest load.
        selections.value = TaxInfoSelected(state.value!!.type, item.entry, true)
        router.commands.publish(ItemSelectedAction)
    }

    fun filterItems(query: String?) {
        // A null or empty query restores the full list.
        val justItems = if (query.isNullOrEmpty()) {
            items
        } else {
            // The match is a case-sensitive substring search, so "ab" matches the title "Cab" but
            // not "AB"; a null title or subtitle never matches.
            items.filter { item -> item.title?.contains(query) == true || item.subtitle?.contains(query) == true }
        }

        reduceState(FilteredItems(justItems))
    }

    fun reduceState(reducer: StateReducer) {
        // The reducer is applied to the current value; a null state is left as it is.
        state.value?.let {
            state.value = reducer.reduce(it)
        }
    }
}
