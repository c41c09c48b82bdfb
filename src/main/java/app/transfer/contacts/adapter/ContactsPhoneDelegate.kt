package app.transfer.contacts.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cards.mapping.DiffListDelegate
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.transfer.contactholder.bindContactViews
import app.transfer.contactholder.ContactViewHolder
import app.transfer.contactmodel.PhoneContactModel
import ru.teltarel.android.beta.R
import viewutil.inflateDetached

/**
 * Binds all contact rows, frequent and regular, from one list held by DiffListDelegate, which
 * starts empty.
 */
class ContactsPhoneDelegate(adapter: BinderAdapter) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var items by DiffListDelegate(listOf<PhoneContactModel>())
    var onItemClick: ((PhoneContactModel) -> Unit)? = null

    override fun getItemCount() = items.size

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return bindContactViews(parent.inflateDetached(R.layout.contact_phone_contact_item))
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val contactHolder = holder as ContactViewHolder
        contactHolder.bind(items[position])
        // The listener is replaced on every bind. A click looks up items at the position from that
        // bind.
        contactHolder.root.setOnClickListener {
            val item = items[position]
            onItemClick?.invoke(item)
        }
    }
}
