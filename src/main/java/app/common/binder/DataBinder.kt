/*
 * Base for one section of a BinderAdapter: it reports its row count, creates and binds its holders
 * by local position, and relies on the adapter to translate or announce changes.
 */
package app.common.binder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class DataBinder<VH : RecyclerView.ViewHolder>(val adapter: BinderAdapter) {

    abstract fun createViewHolder(parent: ViewGroup): VH

    abstract fun getItemCount(): Int

    abstract fun bindViewHolder(holder: VH, position: Int)

    open fun bindWithPayloads(holder: VH, position: Int, payloads: List<Any>) {
        bindViewHolder(holder, position)
    }

    open fun createViewHolderForType(parent: ViewGroup, viewType: Int): VH? = null

    open fun getItemViewType(position: Int) = -1

    open fun hasCustomViewHolder() = false

    fun toGlobalPosition(localPosition: Int) = adapter.positionOf(this, localPosition)

    /**
     * Refreshes the whole adapter, not only this binder's rows.
     */
    fun notifyDataChanged() {
        adapter.notifyDataSetChanged()
    }

    fun insertAll() = adapter.insertRange(this, 0, getItemCount())

}
