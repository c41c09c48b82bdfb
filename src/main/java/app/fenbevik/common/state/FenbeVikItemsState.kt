package app.fenbevik.common.state

import app.fenbevik.common.domain.model.FenbeVikItem
import app.fenbevik.confirm.PayReasonType

/** A dictionary's entries as its sheet shows them. */
class DictData(val items: List<FenbeVikItem>, val selected: FenbeVikItem?)

/** The dictionary sheet: which dictionary, its [title], the entries shown, the [filter] typed and the chosen entry. */
data class FenbeVikItemsState(
    val type: PayReasonType = PayReasonType.NONE,
    val title: String? = null,
    val dictData: DictData? = null,
    val filter: String? = null,
    val selected: FenbeVikItem? = null
)

/** A change of the sheet's state. */
interface StateReducer {
    fun reduce(state: FenbeVikItemsState): FenbeVikItemsState
}

class ItemsLoaded(
    private val type: PayReasonType,
    private val title: String?,
    private val items: List<FenbeVikItem>,
    private val selected: FenbeVikItem?
) : StateReducer {
    override fun reduce(state: FenbeVikItemsState) = FenbeVikItemsState(type, title, DictData(items, selected), null, selected)
}

class FilteredItems(private val items: List<FenbeVikItem>) : StateReducer {
    override fun reduce(state: FenbeVikItemsState) = state.copy(dictData = DictData(items, state.selected))
}

class SelectedItem(private val item: FenbeVikItem) : StateReducer {
    override fun reduce(state: FenbeVikItemsState) = state.copy(selected = item)
}
