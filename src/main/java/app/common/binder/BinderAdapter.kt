/*
 * Splits one RecyclerView adapter's rows among DataBinder sections, and leaves it to subclasses to
 * map between global adapter positions and binder-local positions. To create a holder, it asks
 * binderAt for the binder of the view type. To bind, it converts the global position with
 * toBinderPosition and hands the holder to the binder its view type resolves to. The notify
 * helpers work the other way: they turn a binder's local position into a global one through
 * positionOf before telling RecyclerView.
 */
package app.common.binder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BinderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binder = binderAt(viewType)
        // A binder that declares custom holders may still return null from
        // createViewHolderForType, and then its plain createViewHolder is used.
        return if (binder.hasCustomViewHolder()) {
            binder.createViewHolderForType(parent, viewType) ?: binder.createViewHolder(parent)
        } else {
            binder.createViewHolder(parent)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The unchecked cast relies on the holder having been created by the same binder that its
        // view type resolves to here, so the binder receives the holder class it made.
        val binderPos = toBinderPosition(position);
        (binderAt(holder.itemViewType) as DataBinder<RecyclerView.ViewHolder>).bindWithPayloads(holder, binderPos, payloads);
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binderPos = toBinderPosition(position);
        (binderAt(holder.itemViewType) as DataBinder<RecyclerView.ViewHolder>).bindViewHolder(holder, binderPos);
    }

    fun notifyBinderInserted(binder: DataBinder<*>, position: Int) =
        notifyItemInserted(positionOf(binder, position))

    fun notifyBinderRemoved(binder: DataBinder<*>, position: Int) =
        notifyItemRemoved(positionOf(binder, position))

    abstract fun changeRangeWithPayload(binder: DataBinder<*>, positionStart: Int, itemCount: Int, payload: Any?)

    abstract fun changeRange(binder: DataBinder<*>, positionStart: Int, itemCount: Int)

    fun notifyBinderChanged(binder: DataBinder<*>, position: Int) =
        notifyItemChanged(positionOf(binder, position))

    fun notifyBinderPayloadChanged(binder: DataBinder<*>, position: Int, payload: Any?) =
        notifyItemChanged(positionOf(binder, position), payload)

    abstract fun insertRange(binder: DataBinder<*>, positionStart: Int, itemCount: Int)

    abstract fun removeRange(binder: DataBinder<*>, positionStart: Int, itemCount: Int)

    /**
     * Both ends are mapped through the same binder, so a move is reported only within that
     * binder's own section.
     */
    fun notifyBinderMoved(binder: DataBinder<*>, fromPosition: Int, toPosition: Int) =
        notifyItemMoved(positionOf(binder, fromPosition), positionOf(binder, toPosition))

    abstract fun positionOf(binder: DataBinder<*>, position: Int): Int

    abstract fun binderAt(position: Int): DataBinder<*>

    abstract fun toBinderPosition(position: Int): Int

    /** A binder's row at [position] comes into view (its count has grown by one). */
    fun showBinder(binder: DataBinder<*>, position: Int) = insertRange(binder, position, 1)

    /** A binder's row at [position] leaves the view (its count has shrunk by one). */
    fun hideBinder(binder: DataBinder<*>, position: Int) = removeRange(binder, position, 1)
}
