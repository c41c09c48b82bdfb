package app.cards.mapping

import androidx.recyclerview.widget.DiffUtil

/**
 * The diff of a binder's old and new value: a list is compared item by item, any other value as
 * one item; a changed item carries [payload].
 */
class SimpleDiffCallback(old: Any?, new: Any?, private val payload: Any) : DiffUtil.Callback() {

    private val oldItems = old as? List<*> ?: listOf(old)
    private val newItems = new as? List<*> ?: listOf(new)

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    /** A single value stays the same item whatever it holds. */
    private val single = old !is List<*>

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        single || oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) = payload
}
