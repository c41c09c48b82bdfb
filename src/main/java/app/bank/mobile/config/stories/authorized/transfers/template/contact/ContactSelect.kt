package app.bank.mobile.config.stories.authorized.transfers.template.contact

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModel
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.config.StringResources
import app.config.contactdata.ContactData
import app.payments.contacts.ContactModel
import app.payments.model.VendorEditState
import app.payments.switchmap.TemplateVendorEditViewModel
import app.transfer.contactmodel.PhoneContactModel
import app.ui.holder.formattedTextPhoneToRaw
import app.ui.holder.getPartialClearPhone
import app.ui.holder.isFullRawPhone
import app.ui.holder.rawTextPhoneToNormalized
import app.ui.util.getViewModel
import app.ui.util.viewModelOf
import contacts.search.ContactSearchRepository
import core.navigation.executeAction as openScreen
import org.koin.android.ext.android.get
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.contact.TemplateSelectContactScreen

/** What the contact picker of a provider's template shows: the typed [text], the search field's mode and the list. */
class ContactSelectState(val text: CharSequence?, val inputMode: InputMode, val listState: ContactListState)

/** The search field: a whole phone typed can be taken ([Active]), else its button is hidden. */
sealed class InputMode {
    object Locked : InputMode()
    object Active : InputMode()
    object Hidden : InputMode()
}

sealed class ContactListState {
    object Hidden : ContactListState()
    object Loading : ContactListState()
    object Pending : ContactListState()
    object NoPermission : ContactListState()
    class Items(val items: List<PhoneContactModel>) : ContactListState()
}

/**
 * The contact picker of a provider's template field: the phone book (the client's own phone first), searched by
 * name or phone; the contact tapped, or a whole phone typed, goes to the field at [index] of the template's edit.
 */
class ContactSelectModel(
    private val index: Int,
    private val clientName: String,
    private val contacts: ContactModel,
    private val repository: ContactSearchRepository,
    private val navigator: ScreenNavigationContext<Fragment>
) : BaseViewModel() {

    private val state = MutableLiveData(ContactSelectState(null, InputMode.Hidden, ContactListState.Loading))
    private var all: List<PhoneContactModel> = emptyList()

    fun bind(screen: Fragment) = navigator.attach(screen)

    fun state(): LiveData<ContactSelectState> = state

    fun setContacts(data: List<ContactData>) {
        launch {
            val (own, list) = repository.resolveContactsInfo(clientName, data)
            all = listOfNotNull(own) + list
            search(state.value?.text)
        }
    }

    fun permissionDenied() {
        state.value = ContactSelectState(state.value?.text, InputMode.Hidden, ContactListState.NoPermission)
    }

    /** The contacts whose name or phone has the typed [text]; a whole phone typed can be taken as it is. */
    fun search(text: CharSequence?) {
        val current = state.value!!
        if (current.listState == ContactListState.NoPermission) {
            state.value = ContactSelectState(text, mode(text), current.listState)
            return
        }
        val query = text ?: ""
        val phone = query.getPartialClearPhone()
        val found = all.filter { phone.isNotEmpty() && it.normalizedPhone.contains(phone, true) || it.displayName.contains(query, true) }
        state.value = ContactSelectState(text, mode(text), ContactListState.Items(found))
    }

    private fun mode(text: CharSequence?) =
        if (text?.formattedTextPhoneToRaw()?.rawTextPhoneToNormalized()?.isFullRawPhone() == true) InputMode.Active else InputMode.Hidden

    fun select(contact: PhoneContactModel) = pick(contact.normalizedPhone)

    /** The whole phone typed. */
    fun takeTyped() {
        val text = state.value?.text ?: return
        if (mode(text) == InputMode.Active) pick(text.formattedTextPhoneToRaw().rawTextPhoneToNormalized().toString())
    }

    private fun pick(phone: String) {
        contacts.select(VendorEditState(index, phone))
        back()
    }

    fun back() = navigator.openScreen(NavController::navigateUp)
}

/** Gives the contact picker its texts and its model on the field the template's edit named. */
object ScreenSetup {
    fun setup(screen: TemplateSelectContactScreen) {
        val app = screen.get<AppComponent>() as AppComponentImpl
        screen.source = app.moduleMarker
        val contacts = screen.findNavController().getBackStackEntry(R.id.operations_graph).getViewModel { ContactModel() }
        screen.model = screen.viewModelOf {
            ContactSelectModel(
                screen.requireArguments().getInt(TemplateVendorEditViewModel.CONTACT_INDEX),
                (app.moduleMarker as StringResources).resourceString,
                contacts,
                ContactSearchRepository(app.userProfile.contactStats, app.userProfile.clientInfo),
                ScreenNavigationContext()
            )
        }
        screen.model.bind(screen)
    }
}

class ContactStateObserver(private val screen: TemplateSelectContactScreen) : Observer<ContactSelectState> {
    override fun onChanged(value: ContactSelectState) = TemplateSelectContactScreen.applyState(screen, value)
}

/** Shows the model's state again once the current pass is over. */
class ScreenRefreshRunnable(private val screen: TemplateSelectContactScreen) : Runnable {
    override fun run() {
        screen.model.state().value?.let { TemplateSelectContactScreen.applyState(screen, it) }
    }
}

/** The phone book read: its contacts are listed. */
class ContactsGrantedAction(private val screen: TemplateSelectContactScreen) : (List<ContactData>) -> Unit {
    override fun invoke(data: List<ContactData>) {
        screen.model.setContacts(data)
        TemplateSelectContactScreen.scheduleRefresh(screen)
    }
}

class ContactsDeniedAction(private val screen: TemplateSelectContactScreen) : (List<String>) -> Unit {
    override fun invoke(denied: List<String>) = screen.model.permissionDenied()
}

/** Access to the contacts is given in the app's settings. */
class RetryAction(private val screen: TemplateSelectContactScreen) : () -> Unit {
    override fun invoke() = screen.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", screen.requireContext().packageName, null))
    )
}

class ClickListenerWrapper(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) = action()
}

class AfterTextChangedAction(private val screen: TemplateSelectContactScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.search(text)
}

/** The search field's button takes the whole phone typed. */
class RightClickAction(private val screen: TemplateSelectContactScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.model.takeTyped()
}

class ItemClickAction(private val screen: TemplateSelectContactScreen) : (PhoneContactModel) -> Unit {
    override fun invoke(contact: PhoneContactModel) = screen.model.select(contact)
}

class BackClickAction(private val screen: TemplateSelectContactScreen) : () -> Unit {
    override fun invoke() = screen.model.back()
}
