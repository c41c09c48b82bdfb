/*
 * Binds a list of info entries to rows, one row per entry, with each row showing the entry's
 * header and its text.
 */
package app.payment.info

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.payment.data.InfoEntry

internal class ListItemsAdapter(adapter: BinderAdapter) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    private var items: List<InfoEntry> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return InfoListViewHolder.create(parent.context)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as InfoListViewHolder) {
            val entry = items[position]
            componentWithHeader.setHeaderText(entry.header)
            textView.text = entry.text
        }
    }

    /**
     * Keeps the given list as the backing data and refreshes every row through notifyDataChanged.
     * An empty list gives zero rows.
     */
    fun setItems(items: List<InfoEntry>) {
        this.items = items
        notifyDataChanged()
    }

}
