package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.layouts.presentation.holders

import android.content.Context
import app.ui.holder.createVendorPaymentSelectContactHolder
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.contactselect.presentation.holder.ContactScreenHolder

/** Builds the contact picking screen's views: the kit's contact selection (app.ui.holder's createVendorPaymentSelectContactHolder). */
fun createContactSelectHolder(context: Context): ContactScreenHolder = context.createVendorPaymentSelectContactHolder().run {
    ContactScreenHolder(root, toolBar, inputView, list, searchList, info, text, button)
}
