/*
 * Property delegate for DataBinder fields that, on each assignment, diffs the old value against
 * the new one and dispatches the resulting updates to the binder.
 */
package app.cards.mapping

import androidx.recyclerview.widget.DiffUtil
import app.ui.util.ViewUtils
import app.common.binder.DataBinder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class DiffingProperty<T>(
    private var value: T
) : ReadWriteProperty<DataBinder<*>, T> {
    override fun getValue(thisRef: DataBinder<*>, property: KProperty<*>): T = value

    override fun setValue(thisRef: DataBinder<*>, property: KProperty<*>, value: T) {
        // Assignments must come from the main thread.
        ViewUtils.checkMainThread()

        val callback = SimpleDiffCallback(this.value, value, Any())

        val result = DiffUtil.calculateDiff(callback)
        // The value is stored before dispatch, so anything reading the property during dispatch
        // sees the new value.
        this.value = value
        ViewUtils.dispatchUpdates(result, thisRef)
    }
}
