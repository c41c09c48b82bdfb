package app.mobile.client.core.features.flows.common.transfers.vendor.contact

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.config.contactdata.ContactData
import app.transfer.contactmodel.PhoneContactModel
import app.ui.util.getViewModel
import contacts.search.ContactSearchRepository
import org.koin.android.ext.android.getKoin
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.contact.VendorContactScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.models.ContactModel
import ui.formatters.LimitedTextFormatter

/** The contact screen's listeners, each handing the event to its model. */

/** The search field's text is taken as it is typed. */
typealias ActivitySessionContext = LimitedTextFormatter

/** Gives the contact screen its texts and model; the phone picked goes to the payment's graph. */
object ScreenSource {
    fun inject(screen: VendorContactScreen) {
        val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
        val contactModel = getViewModel({ ContactModel() }, screen.findNavController().getBackStackEntry(R.id.vendor_payment_graph))
        val repository = ContactSearchRepository(component.userProfile.contactStats, component.userProfile.clientInfo)
        screen.source = component.source
        screen.model = getViewModel({ VendorContactViewModel(component.source, contactModel, repository, ScreenNavigationContext()) }, screen)
            .also { it.attach(screen) }
    }
}

class BackClickListener(private val screen: VendorContactScreen) : () -> Unit {
    override fun invoke() = screen.model.onBack()
}

/** Opens the app's page of the phone's settings, where the access to the contacts is given. */
class PermissionButtonAction(private val screen: VendorContactScreen) : View.OnClickListener {
    override fun onClick(view: View) = screen.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", screen.requireContext().packageName, null))
    )
}

class SearchTextChangedListener(private val screen: VendorContactScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.onSearchChanged(text)
}

/** The search field's button picks the phone typed. */
class RightButtonClickListener(private val screen: VendorContactScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.model.onSearchConfirm()
}

class OwnTransferClickListener(private val screen: VendorContactScreen) : (PhoneContactModel) -> Unit {
    override fun invoke(item: PhoneContactModel) = screen.model.onContactClick(item)
}

class ContactClickListener(private val screen: VendorContactScreen) : (PhoneContactModel) -> Unit {
    override fun invoke(item: PhoneContactModel) = screen.model.onContactClick(item)
}

class SearchResultClickListener(private val screen: VendorContactScreen) : (PhoneContactModel) -> Unit {
    override fun invoke(item: PhoneContactModel) = screen.model.onContactClick(item)
}

class StateObserver(private val screen: VendorContactScreen) : Observer<ContactScreenState> {
    override fun onChanged(state: ContactScreenState) = screen.render(state)
}

/** Puts the focus in the search field once the contacts are there. */
class SearchInputTask(private val screen: VendorContactScreen) : Runnable {
    override fun run() {
        screen.holder.searchInput.requestInputFocus()
    }
}

/** The phone book was read: its contacts are listed. */
class ContactsSuccessCallback(private val screen: VendorContactScreen) : (List<ContactData>) -> Unit {
    override fun invoke(contacts: List<ContactData>) {
        screen.model.onContactsLoaded(true, contacts)
        screen.postSearchInputTask()
    }
}

/** No access to the phone book: the screen asks for it. */
class ContactsFailureCallback(private val screen: VendorContactScreen) : (List<String>) -> Unit {
    override fun invoke(denied: List<String>) = screen.model.onContactsLoaded(false, emptyList())
}
