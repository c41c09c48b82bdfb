package app.client.mobile.android.adapters.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list whose rows are made by the delegates added to it, each for the items it takes. */
class DelegateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Makes and fills the rows of the items it [takes]. */
    interface Delegate {
        fun takes(item: Any): Boolean
        fun create(parent: ViewGroup): RecyclerView.ViewHolder
        fun bind(holder: RecyclerView.ViewHolder, item: Any)
    }

    private val delegates = mutableListOf<Delegate>()

    var items: List<Any> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun addDelegates(vararg delegate: Delegate) {
        delegates += delegate
    }

    override fun getItemViewType(position: Int) = delegates.indexOfFirst { it.takes(items[position]) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegates[viewType].create(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = delegates[holder.itemViewType].bind(holder, items[position])

    override fun getItemCount() = items.size
}
