package mobile.bank.client.app.stories.authorized.transfers.customer.presentation

import android.view.View
import androidx.lifecycle.Observer
import app.config.contactdata.ContactData
import app.transfer.contactmodel.PhoneContactModel
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.view.CustomerTransferState
import mobile.banking.client.android.features.actions.event.ActionEvent
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.customertransfer.presentation.CustomerTransferAccountScreen

/** Asks again for the phone book. */
class AccessButtonClickListener(private val screen: CustomerTransferAccountScreen) : View.OnClickListener {
    override fun onClick(v: View?) = screen.contactsModule.loadContacts(ContactsLoadedCallback(screen), ContactsErrorCallback(screen))
}

class ActionObserver(private val screen: CustomerTransferAccountScreen) : Observer<ActionEvent> {
    override fun onChanged(value: ActionEvent) = screen.handleAction(value)
}

class BackClickListener(private val screen: CustomerTransferAccountScreen) : () -> Unit {
    override fun invoke() = screen.model.back()
}

class ContactClickListener(private val screen: CustomerTransferAccountScreen) : (PhoneContactModel) -> Unit {
    override fun invoke(contact: PhoneContactModel) = screen.model.pick(contact)
}

typealias RecentClickListener = ContactClickListener

typealias SearchResultClickListener = ContactClickListener

/** The phone book may not be read. */
class ContactsErrorCallback(private val screen: CustomerTransferAccountScreen) : (List<String>) -> Unit {
    override fun invoke(denied: List<String>) = screen.model.onContactsDenied()
}

class ContactsLoadedCallback(private val screen: CustomerTransferAccountScreen) : (List<ContactData>) -> Unit {
    override fun invoke(contacts: List<ContactData>) = screen.model.onContactsLoaded(contacts)
}

class InputTextChangedListener(private val screen: CustomerTransferAccountScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.onTextChanged(text?.toString())
}

/** The field's button: scans a card into an empty card field, else looks the number up. */
class RightIconClickListener(private val screen: CustomerTransferAccountScreen) : (View) -> Unit {
    override fun invoke(view: View) {
        val state = screen.model.state.value ?: return
        if (mobile.bank.client.app.stories.authorized.payments.card.presentation.rules.CardInputRules.isCard(state) &&
            mobile.bank.client.app.stories.authorized.payments.card.presentation.rules.CardInputRules.isScanAvailable(state)) {
            screen.startCardScan()
        } else {
            screen.model.next()
        }
    }
}

class StateObserver(private val screen: CustomerTransferAccountScreen) : Observer<CustomerTransferState> {
    override fun onChanged(value: CustomerTransferState) = screen.render(value)
}

class TabClickListener(private val screen: CustomerTransferAccountScreen) : (Int, CharSequence) -> Unit {
    override fun invoke(position: Int, title: CharSequence) = screen.selectTransferType(position)
}
