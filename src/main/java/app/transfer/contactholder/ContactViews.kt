package app.transfer.contactholder

import android.view.View
import ru.teltarel.android.beta.R

/** The name and number views of a phone book row (contact_phone_contact_item). */
fun bindContactViews(view: View): ContactViewHolder = ContactViewHolder(
    root = view,
    name = view.findViewById(R.id.contactNameId),
    phone = view.findViewById(R.id.contactPhoneId)
)
