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
        // The listener is replaced on every bind. A click looks up items at the row's current
        // position, converted to this binder's index; a row not laid out since the list changed
        // has NO_POSITION, and its click is dropped.
        contactHolder.root.setOnClickListener {
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = items[adapter.toBinderPosition(holder.adapterPosition)]
            onItemClick?.invoke(item)
        }
    }
}
