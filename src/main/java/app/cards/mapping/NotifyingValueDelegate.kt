/*
 * Backs a DataBinder property so that every set, even of an equal value, reports all of the
 * binder's rows as changed with a payload.
 */
package app.cards.mapping

import app.common.binder.DataBinder
import app.ui.util.assertMainThread
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class NotifyingValueDelegate<T>(prop: T) : ReadWriteProperty<DataBinder<*>, T> {

    private var value = prop

    override fun getValue(thisRef: DataBinder<*>, property: KProperty<*>): T {
        return value
    }

    override fun setValue(thisRef: DataBinder<*>, property: KProperty<*>, value: T) {
        assertMainThread()

        this.value = value
        // A new, empty object is created for each set; it carries no data.
        val payload = Any()

        with(thisRef) {
            // The range runs from 0 over getItemCount() rows, so it covers the binder's whole
            // range and is empty when the binder has no items.
            adapter.changeRangeWithPayload(thisRef, 0, getItemCount(), payload)
        }
    }

}
