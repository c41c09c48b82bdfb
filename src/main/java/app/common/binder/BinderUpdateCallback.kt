/*
 * Forwards ListUpdateCallback events, whose positions are local to one binder, to that binder's
 * adapter so they are shifted to global positions; moves go through notifyBinderMoved and the
 * other events through the adapter's range methods.
 */
package app.common.binder

import androidx.recyclerview.widget.RecyclerView

class BinderUpdateCallback<VH : RecyclerView.ViewHolder>(
    val binder: DataBinder<VH>
) : androidx.recyclerview.widget.ListUpdateCallback {
    override fun onInserted(position: Int, count: Int) = binder.adapter.insertRange(binder, position, count)

    override fun onChanged(position: Int, count: Int, payload: Any?) = binder.adapter.changeRangeWithPayload(binder, position, count, payload)

    override fun onRemoved(position: Int, count: Int) = binder.adapter.removeRange(binder, position, count)

    override fun onMoved(fromPosition: Int, toPosition: Int) = binder.adapter.notifyBinderMoved(binder, fromPosition, toPosition)
}
