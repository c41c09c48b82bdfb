package app.common.binder

import androidx.recyclerview.widget.RecyclerView

/**
 * Forwards updates in binder-local positions to the binder's adapter, which converts them to
 * adapter positions.
 */
class BinderUpdateCallback<VH : RecyclerView.ViewHolder>(
    val binder: DataBinder<VH>
) : b.x.a.K {
    override fun c(position: Int, count: Int) = binder.adapter.changeRange(binder, position, count)

    override fun a(position: Int, count: Int, payload: Any?) = binder.adapter.changeRangeWithPayload(binder, position, count, payload)

    override fun b(position: Int, count: Int) = binder.adapter.removeRange(binder, position, count)

    override fun a(fromPosition: Int, toPosition: Int) = binder.adapter.notifyBinderMoved(binder, fromPosition, toPosition)
}
