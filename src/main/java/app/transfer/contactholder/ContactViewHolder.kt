/*
 * Holds a contact row's name and phone views for a RecyclerView.
 */
package app.transfer.contactholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.transfer.contactmodel.PhoneContactModel

class ContactViewHolder(
    val root: View,
    private val name: TextView,
    private val phone: TextView,
) : RecyclerView.ViewHolder(root) {
    /**
     * Sets both texts on each call, so a reused row shows nothing from its earlier item.
     */
    fun bind(item: PhoneContactModel) {
        name.text = item.displayName
        phone.text = item.displayPhone
    }
}
