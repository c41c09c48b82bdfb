package autopay.contact.state

import app.transfer.contactmodel.PhoneContactModel

/** The contact screen: the search text, what it holds, and the contacts listed. */
data class ContactScreenState(
    val searchText: CharSequence?,
    val searchStatus: SearchStatus,
    val contactSections: ContactSectionList
)

/** What the search text is: no phone, the start of one, or a whole phone that can be picked. */
enum class SearchStatus { NotPhone, PartialPhone, FullPhone }

/** The contacts listed: none yet, none found, no access to them, all of them, or those found. */
sealed class ContactSectionList {
    object Loading : ContactSectionList()
    object NoResults : ContactSectionList()
    object Unavailable : ContactSectionList()
    class AllContacts(val selected: PhoneContactModel?, val contacts: List<PhoneContactModel>) : ContactSectionList()
    class SearchResults(val filteredContacts: List<PhoneContactModel>) : ContactSectionList()
}
