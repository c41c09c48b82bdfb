/*
 * Lays its binders end to end in the order they were added. Each binder's section starts after the
 * counts of all earlier binders. The view type is the binder's index in the list, which lets
 * binderAt index the list directly.
 */
package app.common.binder

open class ListBinderAdapter : BinderAdapter() {

    val binders = arrayListOf<DataBinder<*>>()

    override fun getItemCount() = binders.sumBy { it.getItemCount() }

    /**
     * With counts 3,2,4, position 4 passes the first total of 3 and falls under 5, giving view
     * type 1; a position at or past the total throws.
     */
    override fun getItemViewType(position: Int): Int {
        var totalCount = 0
        for (i in binders.indices) {
            totalCount += binders[i].getItemCount()
            if (position < totalCount) {
                return i
            }
        }
        throw IllegalStateException("Arg position is invalid!")
    }

    override fun binderAt(position: Int) = binders[position]

    /**
     * Adds the counts of earlier binders to the local position: counts 3,2,4 and local 1 in the
     * third binder give 6.
     */
    override fun positionOf(binder: DataBinder<*>, position: Int): Int {
        val index = binders.indexOf(binder)
        if (index < 0) {
            throw IllegalStateException("binder does not exist in adapter")
        }
        var globalPosition = position
        for (i in binders.indices) {
            if (i < index) {
                globalPosition += binders[i].getItemCount()
            }
        }
        return globalPosition
    }

    /**
     * Subtracts whole sections until the remainder falls inside one; binders with zero items are
     * skipped, and a position past the end returns what is left after all of them.
     */
    override fun toBinderPosition(position: Int): Int {
        var pos = position
        for (i in binders.indices) {
            val binder = binders[i]
            val next = pos - binder.getItemCount()
            if (next >= 0) {
                pos = next
            } else {
                // found our binder!
                return pos
            }
        }
        return pos
    }

    override fun insertRange(binder: DataBinder<*>, positionStart: Int, itemCount: Int) =
        notifyItemRangeInserted(positionOf(binder, positionStart), itemCount)

    override fun removeRange(binder: DataBinder<*>, positionStart: Int, itemCount: Int) =
        notifyItemRangeRemoved(positionOf(binder, positionStart), itemCount)

    override fun changeRange(binder: DataBinder<*>, positionStart: Int, itemCount: Int) =
        notifyItemRangeChanged(positionOf(binder, positionStart), itemCount)


    override fun changeRangeWithPayload(binder: DataBinder<*>, positionStart: Int, itemCount: Int, payload: Any?) {
        notifyItemRangeChanged(positionOf(binder, positionStart), itemCount, payload)
    }

    fun addBinder(binder: DataBinder<*>) = binders.add(binder)

    fun addBinders(vararg binders: DataBinder<*>) = this.binders.addAll(binders)

}
