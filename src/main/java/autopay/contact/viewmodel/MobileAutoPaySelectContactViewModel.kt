/*
 * Drives a contact-picker screen for mobile autopay. It keeps one LiveData screen state, sorts
 * typed text into not-a-phone, partial phone or full phone, and filters the loaded contact list
 * against that text. onContactsUpdated must run before filtering does anything, because it sets
 * isSearchMode and loads the selected contact and the list. It then reapplies the current search
 * text. selectContact and confirmSelection both pass the choice to the ContactSelectionSource and
 * then clear the back stack through the router cast to ContactNavigator.
 */
package autopay.contact.viewmodel

import androidx.fragment.app.Fragment
import app.autopay.contact.ContactSelectionSource
import app.autopay.contact.SelectContactModel
import app.config.ModuleMarker
import app.config.StringResources
import app.config.contactdata.ContactData
import app.fragment.FragmentAware
import app.base.BaseViewModel
import app.transfer.contactmodel.PhoneContactModel
import app.ui.holder.getPartialClearPhone as clearPartialPhone
import app.ui.holder.formattedTextPhoneToRaw
import app.ui.holder.isFullRawPhone
import app.ui.holder.isPartialRawPhone
import app.ui.holder.rawTextPhoneToNormalized
import autopay.contact.navigation.ContactNavigator
import autopay.contact.navigation.ScreenRouter
import autopay.contact.state.ContactScreenState
import autopay.contact.state.ContactSectionList
import autopay.contact.state.SearchStatus
import androidx.lifecycle.MutableLiveData as C
import contacts.search.ContactSearchRepository
import kotlinx.coroutines.launch

class MobileAutoPaySelectContactViewModel(
    private val source: ModuleMarker,
    private val router: ScreenRouter,
    private val selectContactModel: ContactSelectionSource,
    private val contactSectionsFactory: ContactSearchRepository
) : BaseViewModel(), FragmentAware<Fragment> {

    /**
     * This flag is set only by onContactsUpdated. When it is false, filterContacts shows
     * Unavailable and does no filtering.
     */
    private var isSearchMode: Boolean? = null

    var selectedContact: PhoneContactModel? = null
    var contacts: List<PhoneContactModel> = emptyList()

    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    fun onContactsUpdated(
        isSearchMode: Boolean,
        data: List<ContactData>
    ) {
        this.isSearchMode = isSearchMode
        launch {
            val contactData = contactSectionsFactory.resolveContactsInfo(
                clientName = (source as StringResources).resourceString,
                contactList = data
            )
            // resolveContactsInfo returns a pair. The first value is the contact shown in the
            // empty-search list, and the second is the full list that filtering works on.
            selectedContact = contactData.first
            this@MobileAutoPaySelectContactViewModel.contacts = contactData.second
            // This refreshes the sections for text typed before the load finished. It uses an
            // empty string when no text has been typed yet.
            state.value?.let {
                filterContacts(it.searchText?.toString() ?: "")
            }
        }
    }

    fun goBack() {
        (router as ContactNavigator).clearBackStack()
    }

    /**
     * The state stays in Loading until filterContacts first writes sections.
     */
    val state = C(
        ContactScreenState(
            searchText = null,
            searchStatus = SearchStatus.NotPhone,
            contactSections = ContactSectionList.Loading
        )
    )

    fun selectContact(item: PhoneContactModel) {
        // Unlike confirmSelection, this passes the contact's display name along with its number.
        selectContactModel.select(SelectContactModel(item.normalizedPhone, item.displayName))
        (router as ContactNavigator).clearBackStack()
    }

    /**
     * This commits whatever is typed as a number with no name. Formatted text goes to raw, is
     * normalized, then becomes a String, and null text goes through as an empty string.
     */
    fun confirmSelection() {
        val current = state.value ?: return
        selectContactModel.select(
            SelectContactModel(
                (current.searchText?.formattedTextPhoneToRaw() ?: "").rawTextPhoneToNormalized()
                    .toString()
            )
        )
        (router as ContactNavigator).clearBackStack()
    }

    fun onSearchTextChanged(text: String) {
        val oldState = state.value ?: return
        // Identical text is ignored, so repeated callbacks do not re-filter.
        if (text == oldState.searchText) {
            return
        }
        val normalizedPhone = text.formattedTextPhoneToRaw().rawTextPhoneToNormalized()
        // The partial check comes first, so only text that passes it can be judged FullPhone.
        val searchStatus = when {
            !normalizedPhone.isPartialRawPhone() -> SearchStatus.NotPhone
            normalizedPhone.isFullRawPhone() -> SearchStatus.FullPhone
            else -> SearchStatus.PartialPhone
        }

        // This copies the current state, which keeps the existing contact sections until
        // filterContacts replaces them.
        state.setValue(
            state.value?.copy(
                searchText = text,
                searchStatus = searchStatus
            )
        )
        filterContacts(text)
    }

    fun filterContacts(searchText: CharSequence) {
        // Nothing to show until the contacts have been loaded once
        val isSearchMode = isSearchMode ?: return
        if (isSearchMode) {
            scope.launch {
                // Filtering is skipped on an empty list, and the empty list then falls through to
                // hasNoResults.
                var newContacts = contacts
                if (newContacts.isNotEmpty()) {
                    newContacts = newContacts.filter { item ->
                        searchText.matchesContact(item)
                    }
                }
                val hasNoContacts = hasNoResults(searchText, newContacts)
                // NoResults wins over both lists. Empty text shows AllContacts with
                // selectedContact, and any other text shows only the matches.
                val contactSections = when {
                    hasNoContacts -> {
                        ContactSectionList.NoResults
                    }
                    searchText.isEmpty() -> {
                        ContactSectionList.AllContacts(
                            selectedContact,
                            newContacts
                        )
                    }
                    else -> {
                        ContactSectionList.SearchResults(
                            filteredContacts = newContacts
                        )
                    }
                }
                state.setValue(
                    state.value?.copy(contactSections = contactSections)
                )
            }
        } else {
            state.setValue(
                state.value?.copy(
                    contactSections = ContactSectionList.Unavailable
                )
            )
        }
    }

    // Matches the phone against the cleaned search text, or the name against the raw search text
    fun CharSequence.matchesContact(
        item: PhoneContactModel,
    ): Boolean {
        // The number is compared with the cleaned search text and the name with the raw text, both
        // ignoring case. A contact with a null name can only match by number.
        val editable = this.clearPartialPhone()
        return item.normalizedPhone.contains(editable, true) ||
                item.displayName?.contains(this, true) == true
    }

    fun hasNoResults(
        searchText: CharSequence,
        newContacts: List<PhoneContactModel>
    ): Boolean {
        // With empty text, a selected contact alone counts as a result, even when the list is
        // empty.
        return if (searchText.isEmpty()) {
            selectedContact == null && newContacts.isEmpty()
        } else {
            newContacts.isEmpty()
        }
    }
}
