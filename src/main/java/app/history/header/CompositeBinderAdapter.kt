/*
 * Combines several DataBinder sections into one RecyclerView adapter. Binders are kept in the
 * order they were added, and a flat list position is the item counts of all earlier binders plus
 * the position inside the owning binder. positionOf turns a binder-local position into a flat one
 * for the notify calls, and toBinderPosition goes the other way. historyPosition keeps a binder
 * index for view types and indices of 10000 and above. Each binder must be added before it reports
 * changes, because positionOf fails for a binder it does not hold.
 */
package app.history.header

import app.common.binder.BinderAdapter
import app.common.binder.DataBinder

class CompositeBinderAdapter : BinderAdapter() {

    /**
     * Stays 0 when no HistoryListAdapter has been added.
     */
    var historyPosition: Int = 0
    val binders = ArrayList<DataBinder<*>>()

    fun addBinders(vararg dataBinders: DataBinder<*>) {
        // historyPosition takes binders.size before the batch is appended, which is the index the
        // first binder of this batch will get.
        for (binder in dataBinders) {
            if (binder is HistoryListAdapter) {
                historyPosition = binders.size
            }
        }
        binders.addAll(dataBinders)
    }

    fun addBinder(dataBinder: DataBinder<*>) {
        // Read before add, binders.size is exactly the index this binder will get.
        if (dataBinder is HistoryListAdapter) {
            historyPosition = binders.size
        }
        binders.add(dataBinder)
    }

    override fun getItemCount(): Int {
        // Sum of all binders' counts; 0 when no binder is added.
        return binders.sumBy { it.getItemCount() }
    }

    // view types from 10000 up belong to the history binder
    override fun binderAt(position: Int): DataBinder<*> = when {
        // Below 10000 the argument is used directly as an index into binders.
        position < 10000 -> binders[position]
        else -> binders[historyPosition]
    }

    override fun positionOf(binder: DataBinder<*>, position: Int): Int {
        // Example: counts [3, 5], binder at index 1, local position 2 gives 2 + 3 = 5.
        var first: Int = binders.indexOf(binder)
        check(first >= 0) { "binder does not exist in adapter" }
        if (first >= 10000) {
            first = historyPosition
        }
        var i = position
        for (n in 0 until first) {
            i += binders[n].getItemCount()
        }
        return i
    }

    override fun toBinderPosition(position: Int): Int {
        // Subtracts each binder's count while the result stays non-negative. With counts [3, 5],
        // position 4 gives 4 − 3 = 1, and then 1 − 5 < 0 stops with 1.
        var result = position
        for (binder in binders) {
            val i = result - binder.getItemCount()
            if (i < 0) break
            result = i
        }
        return result
    }

    override fun getItemViewType(position: Int): Int {
        // boundary is the running end of each binder's range. With counts [3, 5], position 4
        // passes 3 and falls under 8, so index is 1.
        var boundary = 0
        binders.forEachIndexed { index, binder ->
            boundary += binder.getItemCount()
            if (position < boundary) {
                val dataBinder = if (index < 10000) binders[index] else binders[historyPosition]
                // A binder with its own view holders supplies its own view type at the local
                // position. Any other binder's view type is simply its index.
                if (dataBinder.hasCustomViewHolder()) {
                    var pos: Int = position
                    for (n in binders) {
                        val i = pos - n.getItemCount()
                        if (i < 0) break
                        pos = i
                    }
                    return dataBinder.getItemViewType(pos)
                } else {
                    return index
                }
            }
        }
        // Reached when the position is at or past the total item count.
        throw IllegalStateException("Arg position is invalid!")
    }

    override fun changeRange(binder: DataBinder<*>, positionStart: Int, itemCount: Int) {
        // Each notify variant maps the binder-local start through positionOf. The item count is
        // passed through unchanged.
        notifyItemRangeChanged(positionOf(binder, positionStart), itemCount)
    }

    override fun changeRangeWithPayload(binder: DataBinder<*>, positionStart: Int, itemCount: Int, payload: Any?) {
        notifyItemRangeChanged(positionOf(binder, positionStart), itemCount, payload)
    }

    override fun insertRange(binder: DataBinder<*>, positionStart: Int, itemCount: Int) {
        notifyItemRangeInserted(positionOf(binder, positionStart), itemCount)
    }

    override fun removeRange(binder: DataBinder<*>, positionStart: Int, itemCount: Int) {
        notifyItemRangeRemoved(positionOf(binder, positionStart), itemCount)
    }
}
