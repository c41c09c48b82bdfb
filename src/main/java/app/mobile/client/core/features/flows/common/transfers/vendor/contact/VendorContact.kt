package app.mobile.client.core.features.flows.common.transfers.vendor.contact

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.config.ModuleMarker
import app.config.StringResources
import app.config.contactdata.ContactData
import app.fragment.FragmentAware
import app.transfer.contactmodel.PhoneContactModel
import app.ui.holder.formattedTextPhoneToRaw
import app.ui.holder.getPartialClearPhone
import app.ui.holder.isFullRawPhone
import app.ui.holder.isPartialRawPhone
import app.ui.holder.rawTextPhoneToNormalized
import contacts.search.ContactSearchRepository
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.models.ContactModel

/** The search field: no button (no phone typed), the button off (a phone begun) or on (a whole phone). */
enum class SearchFieldState { NONE, DISABLED, ACTIVE }

/** What the contact screen lists. */
sealed class ContentState {
    /** The contacts are being read. */
    object Hidden : ContentState()
    object Empty : ContentState()
    /** The lists stay as they are. */
    object Idle : ContentState()
    /** No access to the phone book. */
    object PermissionRequired : ContentState()
    class Contacts(
        val ownTransfers: PhoneContactModel?,
        val recentContacts: List<PhoneContactModel>,
        val contacts: List<PhoneContactModel>
    ) : ContentState()
    class SearchResults(val items: List<PhoneContactModel>) : ContentState()
}

/** The contact screen: the search text, its field's state and the list shown. */
data class ContactScreenState(val query: CharSequence?, val searchFieldState: SearchFieldState, val content: ContentState)

/**
 * Picks the phone a provider's payment is for: a contact of the phone book (the user's own phone first), one found by
 * name or number, or a whole number typed; the phone goes to the payment's [contactModel] and the screen closes.
 */
class VendorContactViewModel(
    private val source: ModuleMarker,
    private val contactModel: ContactModel,
    private val repository: ContactSearchRepository,
    private val navigation: ScreenNavigationContext<Fragment>
) : BaseViewModel(), FragmentAware<Fragment> {

    private val state = MutableLiveData(ContactScreenState(null, SearchFieldState.NONE, ContentState.Hidden))
    private var own: PhoneContactModel? = null
    private var contacts: List<PhoneContactModel> = emptyList()

    override fun attach(context: Fragment) = navigation.attach(context)

    fun getViewState(): LiveData<ContactScreenState> = state

    /** The phone book was read ([contacts]) or could not be ([granted] false). */
    fun onContactsLoaded(granted: Boolean, contacts: List<ContactData>) {
        if (!granted) {
            update(state().copy(content = ContentState.PermissionRequired))
            return
        }
        launch {
            val (own, found) = repository.resolveContactsInfo((source as StringResources).resourceString, contacts)
            this@VendorContactViewModel.own = own
            this@VendorContactViewModel.contacts = found
            if (state().content == ContentState.PermissionRequired) update(state().copy(content = ContentState.Hidden))
            filter(state().query?.toString().orEmpty())
        }
    }

    fun onSearchChanged(text: CharSequence?) {
        val query = text?.toString().orEmpty()
        if (query == state().query?.toString()) return
        val phone = query.formattedTextPhoneToRaw().rawTextPhoneToNormalized()
        val field = when {
            !phone.isPartialRawPhone() -> SearchFieldState.NONE
            phone.isFullRawPhone() -> SearchFieldState.ACTIVE
            else -> SearchFieldState.DISABLED
        }
        update(state().copy(query = query, searchFieldState = field))
        filter(query)
    }

    fun onContactClick(contact: PhoneContactModel) = select(contact.normalizedPhone)

    /** The whole phone typed is picked. */
    fun onSearchConfirm() {
        if (state().searchFieldState != SearchFieldState.ACTIVE) return
        select(state().query?.formattedTextPhoneToRaw()?.rawTextPhoneToNormalized().toString())
    }

    fun onBack() = navigation.runWhenStarted { it.requireActivity().onBackPressed() }

    private fun select(phone: String) {
        contactModel.select(phone)
        onBack()
    }

    private fun filter(query: String) {
        if (state().content == ContentState.PermissionRequired) return
        val clear = query.getPartialClearPhone()
        val found = contacts.filter { it.normalizedPhone.contains(clear, true) || it.displayName.contains(query, true) }
        val content = when {
            query.isEmpty() && own == null && found.isEmpty() -> ContentState.Empty
            query.isEmpty() -> ContentState.Contacts(own, emptyList(), found)
            found.isEmpty() -> ContentState.Empty
            else -> ContentState.SearchResults(found)
        }
        update(state().copy(content = content))
    }

    private fun state() = state.value!!

    private fun update(value: ContactScreenState) {
        state.value = value
    }
}
