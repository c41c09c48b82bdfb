package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.layouts.presentation.holders

import android.content.Context
import android.view.LayoutInflater
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.contactselect.presentation.holder.ContactScreenHolder

/** Builds the contact picking screen's views. */
fun createContactSelectHolder(context: Context): ContactScreenHolder {
    val root = LayoutInflater.from(context).inflate(R.layout.contact_select_screen, null)
    return ContactScreenHolder(
        root,
        root.findViewById(R.id.navigationBarViewId),
        root.findViewById(R.id.searchInputId),
        root.findViewById(R.id.contactsRecyclerId),
        root.findViewById(R.id.searchRecyclerId),
        root.findViewById(R.id.emptyTextId),
        root.findViewById(R.id.permissionTextId),
        root.findViewById(R.id.permissionButtonId)
    )
}
