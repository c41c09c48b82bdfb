package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.contact.view

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.lifecycle.Observer
import app.config.contactdata.ContactData
import app.transfer.contactmodel.PhoneContactModel
import autopay.contact.state.ContactScreenState

/** The listeners of the autopayment's contact screen, each handing the event to its model. */
class BackClickListener(private val screen: MobileAutoPaySelectContactScreen) : () -> Unit {
    override fun invoke() = screen.model.goBack()
}

class ClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = action()
}

/** Opens the app's page of the phone's settings, where the access to the contacts is given. */
class ConfirmAction(private val screen: MobileAutoPaySelectContactScreen) : () -> Unit {
    override fun invoke() = screen.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", screen.requireContext().packageName, null))
    )
}

class AfterTextChangedListener(private val screen: MobileAutoPaySelectContactScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.onSearchTextChanged(text?.toString().orEmpty())
}

/** The search field's button picks the phone typed. */
class RightClickListener(private val screen: MobileAutoPaySelectContactScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.model.confirmSelection()
}

class OwnTransferClickListener(private val screen: MobileAutoPaySelectContactScreen) : (PhoneContactModel) -> Unit {
    override fun invoke(item: PhoneContactModel) = screen.model.selectContact(item)
}

class ContactClickListener(private val screen: MobileAutoPaySelectContactScreen) : (PhoneContactModel) -> Unit {
    override fun invoke(item: PhoneContactModel) = screen.model.selectContact(item)
}

class SearchItemClickListener(private val screen: MobileAutoPaySelectContactScreen) : (PhoneContactModel) -> Unit {
    override fun invoke(item: PhoneContactModel) = screen.model.selectContact(item)
}

class StateObserver(private val screen: MobileAutoPaySelectContactScreen) : Observer<ContactScreenState> {
    override fun onChanged(state: ContactScreenState) = screen.render(state)
}

/** Puts the focus in the search field once the contacts are there. */
class SearchInputRunnable(private val screen: MobileAutoPaySelectContactScreen) : Runnable {
    override fun run() {
        screen.holder.searchInput.requestInputFocus()
    }
}

/** The phone book was read: its contacts are listed. */
class GrantedCallback(private val screen: MobileAutoPaySelectContactScreen) : (List<ContactData>) -> Unit {
    override fun invoke(contacts: List<ContactData>) {
        screen.model.onContactsUpdated(true, contacts)
        screen.postToSearchInput()
    }
}

/** No access to the phone book: the screen asks for it. */
class DeniedCallback(private val screen: MobileAutoPaySelectContactScreen) : (List<String>) -> Unit {
    override fun invoke(denied: List<String>) = screen.model.onContactsUpdated(false, emptyList())
}
