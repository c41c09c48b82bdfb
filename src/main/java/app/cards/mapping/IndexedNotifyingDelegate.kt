package app.cards.mapping

import app.common.binder.DataBinder
import app.ui.util.assertMainThread
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class IndexedNotifyingDelegate<T>(prop: T) : ReadWriteProperty<DataBinder<*>, T> {

    private var value = prop

    override fun getValue(thisRef: DataBinder<*>, property: KProperty<*>): T {
        return value
    }

    override fun setValue(thisRef: DataBinder<*>, property: KProperty<*>, value: T) {
        assertMainThread()

        this.value = value

        with(thisRef) {
            // Every set redraws the list, even with an equal value: the binder's row count may change.
            adapter.notifyDataSetChanged()
        }
    }

}
