/*
 * Shows the binder's single row at index 0 only while the list is longer than threshold. Each set
 * compares the old and new sizes to decide between reporting an insertion, a removal or a change.
 */
package app.cards.mapping

import app.common.binder.DataBinder
import app.ui.util.assertMainThread
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class ThresholdListDelegate<T>(prop: List<T>, val threshold: Int) : ReadWriteProperty<DataBinder<*>, List<T>> {

    private var value = prop

    override fun getValue(thisRef: DataBinder<*>, property: KProperty<*>): List<T> {
        return value
    }

    override fun setValue(thisRef: DataBinder<*>, property: KProperty<*>, value: List<T>) {
        assertMainThread()

        val old = this.value

        // Example with threshold 2: going from 2 to 3 items inserts the row, 3 to 1 removes it, 3
        // to 5 changes it, and 1 to 2 sends nothing.
        if (old.size <= threshold && value.size > threshold) {
            thisRef.adapter.notifyBinderInserted(thisRef, 0)
        } else if (old.size > threshold && value.size <= threshold) {
            thisRef.adapter.notifyBinderRemoved(thisRef, 0)
        } else if (old.size > threshold && value.size > threshold) {
            thisRef.adapter.notifyBinderChanged(thisRef, 0)
        }

        this.value = value
    }

}
