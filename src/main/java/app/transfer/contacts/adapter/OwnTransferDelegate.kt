/*
 * Shows the user's own-transfer row, with one row for a non-null model and none otherwise. The
 * model setter reports the change to the shared adapter, and the row shows the model's display
 * name and phone. A click passes the current model to onItemClick.
 */
package app.transfer.contacts.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.transfer.contactholder.TitledContactHolder
import app.transfer.contactmodel.PhoneContactModel
import viewutil.checkUiThread
import ru.teltarel.android.beta.R
import viewutil.inflateDetached

 class OwnTransferDelegate(adapter: BinderAdapter) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    /**
     * Example: replacing model A with model B reports a removal at 0 and then an insertion at 0.
     * Setting null over null reports nothing.
     */
    var model: PhoneContactModel? = null
        set(item) {
            checkUiThread()
            val old = field
            field = item

            // Dropping an old model reports a removal at position 0 and setting a new one reports an
            // insertion, so the adapter learns about each change. Must run on the UI thread.
            if (old != null) adapter.notifyBinderRemoved(this, 0)
            if (item != null) adapter.notifyBinderInserted(this, 0)
        }
    var onItemClick: ((PhoneContactModel) -> Unit)? = null

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val titled = parent inflateDetached R.layout.contact_own_transfer_item
        val holder = TitledContactHolder(titled,
                titled.findViewById<TextView>(R.id.titleId),
                titled.findViewById<TextView>(R.id.phoneId))
        // The listener is set once per holder and reads model when the click happens, so it
        // reports the latest model rather than the one present at creation. Clicks on rows with
        // position -1, or made while model is null, are ignored.
        holder.view.setOnClickListener { if (holder.adapterPosition != -1) model?.let { onItemClick?.invoke(it) } }
        return holder
    }

    override fun getItemCount() = if (model == null) 0 else 1

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as TitledContactHolder
        val phoneContactModel = model
        // With a null model the text views are left untouched, so a reused holder keeps its
        // earlier text.
        if (phoneContactModel != null) {
            val displayName = phoneContactModel.displayName
            val displayPhone = phoneContactModel.displayPhone
            with(item) {
                titleTextView.text = displayName
                phoneTextView.text = displayPhone
            }
        }
    }
}
