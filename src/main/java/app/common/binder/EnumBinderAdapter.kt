/*
 * Groups rows by the enum keys that keyAt and bindingKeyAt supply, with one DataBinder registered
 * per key. A binder's local position is the count of earlier rows that carry the same keyAt value.
 * Global positions are found by scanning rows in order, so each conversion costs time linear in
 * the total row count. The view type is the keyAt value's ordinal.
 */
package app.common.binder

abstract class EnumBinderAdapter<E : Enum<E>> : BinderAdapter() {

    val binders = HashMap<E, DataBinder<*>>()

    override fun getItemCount(): Int {
        return binders.values.sumBy { it.getItemCount() }
    }

    override fun getItemViewType(position: Int): Int {
        return keyAt(position).ordinal
    }

    /**
     * Scans for rows whose keyAt equals the binder's key and returns the one that matches the
     * local position; with keys A,B,A,A and local position 1 for A's binder, it skips row 0 and
     * returns 2. Too few matches return the item count, and an unregistered binder throws.
     */
    override fun positionOf(binder: DataBinder<*>, position: Int): Int {
        var pos = position
        for ((e, b) in binders) {
            if (b == binder) {
                for (i in 0 until getItemCount()) {
                    if (e === keyAt(i)) {
                        when {
                            pos < 0 -> return i
                            pos > 0 -> pos--
                            else -> return i
                        }
                    }
                }
                return getItemCount()
            }
        }
        throw IllegalArgumentException("Invalid Data Binder")
    }

    /**
     * Visits itemCount positions from positionStart, so (0, 2) visits 0 and 1. Nothing
     * happens when itemCount is not positive.
     */
    override fun insertRange(binder: DataBinder<*>, positionStart: Int, itemCount: Int) {
        // Each row is notified one at a time, and positionOf is recomputed at each step against
        // the current keys.
        if (itemCount > 0) {
            var i = positionStart
            while (true) {
                notifyItemInserted(positionOf(binder, i))
                if (i == positionStart + itemCount - 1) break
                i++
            }
        }
    }

    /**
     * Same bounds as `insertRange`.
     */
    override fun removeRange(binder: DataBinder<*>, positionStart: Int, itemCount: Int) {
        if (itemCount > 0) {
            var i = positionStart
            while (true) {
                notifyItemRemoved(positionOf(binder, i))
                if (i == positionStart + itemCount - 1) break
                i++
            }
        }
    }

    /**
     * Same bounds as `insertRange`.
     */
    override fun changeRange(binder: DataBinder<*>, positionStart: Int, itemCount: Int) {
        if (itemCount > 0) {
            var i = positionStart
            while (true) {
                notifyItemChanged(positionOf(binder, i))
                if (i == positionStart + itemCount - 1) break
                i++
            }
        }
    }

    fun registerBinder(key: E, binder: DataBinder<*>) {
        binders[key] = binder
    }

    override fun binderAt(position: Int): DataBinder<*> {
        val value = bindingKeyAt(position)
        return binders[value] ?: throw IllegalStateException("Not found binder by value: $value")
    }

    override fun changeRangeWithPayload(binder: DataBinder<*>, positionStart: Int, itemCount: Int, payload: Any?) {
        // Payload changes are not propagated by this adapter
    }

    /**
     * Counts the rows up to position that have the same key, less one; keys A,B,A at position 2
     * give 1.
     */
    override fun toBinderPosition(position: Int): Int {
        var to = -1
        val value = keyAt(position)
        for (i in 0..position)
            if (value === keyAt(i)) to++
        if (to == -1) throw IllegalArgumentException("Invalid Argument")
        return to
    }

    abstract fun keyAt(position: Int): E

    abstract fun bindingKeyAt(position: Int): E

}
