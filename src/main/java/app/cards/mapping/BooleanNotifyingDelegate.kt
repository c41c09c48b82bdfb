/*
 * Backs a boolean property of a DataBinder so that the binder's row at a fixed index appears or
 * disappears in the adapter as the flag changes.
 */
package app.cards.mapping

import app.common.binder.DataBinder
import app.ui.util.assertMainThread
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class BooleanNotifyingDelegate(prop: Boolean, private val index: Int) : ReadWriteProperty<DataBinder<*>, Boolean> {

    private var value = prop

    override fun getValue(thisRef: DataBinder<*>, property: KProperty<*>): Boolean {
        return value
    }

    override fun setValue(thisRef: DataBinder<*>, property: KProperty<*>, value: Boolean) {
        assertMainThread()

        // An unchanged value returns before any notification, so setting true twice never reports
        // two insertions of the same row.
        if (this.value == value) return
        this.value = value

        // A change to true reports an insertion at index, and a change to false reports a removal.
        if (this.value) {
            with(thisRef) {
                adapter.notifyBinderInserted(thisRef, index)
            }
        } else {
            with(thisRef) {
                adapter.notifyBinderRemoved(thisRef, index)
            }
        }
    }

}
