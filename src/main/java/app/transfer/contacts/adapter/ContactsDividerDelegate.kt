/*
 * Shows a divider row with no data. It has one row when model is set and none when model is null.
 */
package app.transfer.contacts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cards.mapping.NotifyingValueDelegate
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.transfer.contactmodel.EmptyContactItem
import ru.teltarel.android.beta.R

class ContactsDividerDelegate(adapter: BinderAdapter) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var model: EmptyContactItem? by NotifyingValueDelegate<EmptyContactItem?>(null)

    /**
     * updateItems sets model only when it added the divider, so this count is 0 or 1.
     */
    override fun getItemCount() = if (model != null) 1 else 0

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.contact_divider_layout, parent, false)
        return SimpleViewHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The divider layout has nothing to fill. The cast is the whole bind, and any other holder
        // type throws ClassCastException.
        holder as SimpleViewHolder
    }
}
