package app.transfer.contactholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.transfer.contactmodel.PhoneContactModel

class ContactViewHolder(
    val view: View,
    private val nameField: TextView,
    private val phoneField: TextView,
) : RecyclerView.ViewHolder(view) {
    /**
     * Sets both fields on every call, so a reused row never keeps the previous contact's text.
     */
    fun bind(item: PhoneContactModel) {
        nameField.text = item.displayName
        phoneField.text = item.displayPhone
    }
}
