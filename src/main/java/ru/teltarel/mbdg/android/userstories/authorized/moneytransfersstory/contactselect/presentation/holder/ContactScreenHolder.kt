package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.contactselect.presentation.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The views of a contact picking screen: the search over the contacts, and what shows when there are none. */
class ContactScreenHolder(
    val root: View,
    val toolbar: NavigationToolBar,
    val searchInput: InputView,
    val contactsRecycler: RecyclerView,
    val searchRecycler: RecyclerView,
    val emptyText: TextView,
    val permissionText: TextView,
    val permissionButton: ButtonView
) {
    // The same views as a provider's template's contact picker (TemplateSelectContactScreen) names them.
    val input get() = searchInput
    val recyclerView get() = contactsRecycler
    val subtitleText get() = emptyText
    val actionButton get() = permissionButton
}
