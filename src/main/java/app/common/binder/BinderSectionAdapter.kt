package app.common.binder

import android.view.ViewGroup
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A section of a [BinderAdapter] that shows a paged list: [submitList] diffs the new list against
 * the shown one with [callback] and reports the changes in this section's positions.
 */
abstract class BinderSectionAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    adapter: BinderAdapter,
    callback: DiffUtil.ItemCallback<T>
) : DataBinder<VH>(adapter) {

    private val differ = AsyncPagedListDiffer(BinderUpdateCallback(this), AsyncDifferConfig.Builder(callback).build())

    fun submitList(list: PagedList<T>?) = differ.submitList(list)

    /** The item at [position], null for a placeholder whose page is not loaded yet; asking for it lets the paged list load around it. */
    fun getItem(position: Int): T? = differ.getItem(position)

    override fun getItemCount(): Int = differ.itemCount

    fun notifyItemInserted(position: Int) = adapter.notifyBinderInserted(this, position)

    fun notifyItemRemoved(position: Int) = adapter.notifyBinderRemoved(this, position)

    fun notifyItemChanged(position: Int) = adapter.notifyBinderChanged(this, position)

    abstract fun createUnsupportedHolder(parent: ViewGroup): VH

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun onBindViewHolder(holder: VH, i: Int)

    override fun createViewHolder(parent: ViewGroup): VH = createUnsupportedHolder(parent)

    override fun createViewHolderForType(parent: ViewGroup, viewType: Int): VH? = onCreateViewHolder(parent, viewType)

    override fun bindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder, position)
}
