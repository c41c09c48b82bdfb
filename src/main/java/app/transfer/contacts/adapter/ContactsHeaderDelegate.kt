/*
 * Shows the section header rows. Each item supplies the text for one label, and its count is the
 * size of items. The adapter replaces items as a whole list through a diffing property delegate.
 */
package app.transfer.contacts.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cards.mapping.DiffListDelegate
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.transfer.contactholder.LabelViewHolder
import app.transfer.contactmodel.ContactListHeaderModel
import ru.teltarel.android.beta.R
import viewutil.inflateDetached

class ContactsHeaderDelegate(adapter: BinderAdapter) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var items by DiffListDelegate(listOf<ContactListHeaderModel>())

    override fun getItemCount() = items.size

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent inflateDetached R.layout.phone_contact_list_group_item
        // The label TextView is looked up once when the holder is created, so each bind only sets
        // its text.
        return LabelViewHolder(view, view.findViewById<TextView>(R.id.groupLabelId))
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val contactItem = items[position]
        val labelHolder = holder as LabelViewHolder
        val label = labelHolder.label
        label.text = contactItem.header
    }

}
