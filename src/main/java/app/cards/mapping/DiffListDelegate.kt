/*
 * Backs a list property of a DataBinder so that each set diffs the old list against the new one
 * and sends the adapter only the resulting item-level updates.
 */
package app.cards.mapping

import androidx.recyclerview.widget.DiffUtil
import app.common.binder.DataBinder
import app.ui.util.assertMainThread
import app.ui.util.diff
import app.ui.util.dispatchUpdates
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class DiffListDelegate<T>(prop: List<T>) : ReadWriteProperty<DataBinder<*>, List<T>> {

    private var value = prop

    override fun getValue(thisRef: DataBinder<*>, property: KProperty<*>): List<T> {
        return value
    }

    override fun setValue(thisRef: DataBinder<*>, property: KProperty<*>, value: List<T>) {
        assertMainThread()

        // The diff has to be computed before the field is overwritten, because it needs the old
        // list.
        val diff = DiffUtil.calculateDiff(diff(this.value, value))

        this.value = value

        // Updates are dispatched after the new list is stored, so rows bound in response already
        // read the new list.
        diff.dispatchUpdates(thisRef)
    }

}
