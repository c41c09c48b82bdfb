/*
 * A standalone RecyclerView adapter for a flat list of phone contacts, with a single row layout.
 * setItems diffs the new list against the current one and dispatches the changes. Clicks report
 * the contact at the row's current position to onItemClick.
 */
package app.transfer.contacts.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import viewutil.diff
import app.transfer.contactholder.bindContactViews
import app.transfer.contactholder.ContactViewHolder
import app.transfer.contactmodel.PhoneContactModel
import viewutil.checkUiThread
import viewutil.inflateDetached
import ru.teltarel.android.beta.R

class ContactsListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = emptyList<PhoneContactModel>()
    var onItemClick: ((PhoneContactModel) -> Unit)? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = bindContactViews(parent.inflateDetached(R.layout.contact_phone_contact_item))
        holder.root.setOnClickListener {
            val position = holder.adapterPosition
            // An adapterPosition of -1 means the row has no current position, for example during
            // removal. The click is dropped rather than indexing items with it.
            if (position != -1) onItemClick?.invoke(items[position])
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ContactViewHolder
        holder.bind(items[position])
    }

    fun setItems(value: List<PhoneContactModel>) {
        checkUiThread()
        // The diff is computed against the old list before items is replaced. The update is
        // dispatched afterwards, so rebinds read the new list.
        val diffResult = DiffUtil.calculateDiff(diff(items, value))
        items = value
        diffResult.dispatchUpdatesTo(this)
    }
}
