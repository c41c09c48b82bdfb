package ru.bank.mobile.android.userstories.authorized.payments.common.presentation.view

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.dictionary.entities.TaxpayerInfo

/** The payee bank's details in a sheet: its header, name, BIC, correspondent accounts and city. */
class ViewHoldersBikInfoDialog(
    inflater: LayoutInflater,
    header: String?,
    name: String?,
    bik: String?,
    corrAccounts: String?,
    description: String?
) {
    private val context = inflater.context
    val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private fun line(text: String?) = TextView(context).also { it.text = text; root.addView(it) }
    val headerView = line(header)
    val nameView = line(name)
    val bikView = line(bik)
    val corrAccountsView = line(corrAccounts)
    val descriptionView = line(description)
}

/** A dictionary entry as a field shows it: its code and what it means. */
fun TaxpayerInfo.describe(): String = if (description.isNullOrEmpty()) code else "$code — $description"
