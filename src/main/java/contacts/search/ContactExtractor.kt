package contacts.search

import app.cards.mapping.digitsOnly
import app.config.contactdata.ContactData
import app.transfer.contactmodel.PhoneContactModel

/** Splits the phone book into one entry a number (the first name given for it) and the contacts without a number. */
object ContactExtractor {

    fun extractContacts(contacts: List<ContactData>): Pair<Map<String, String>, List<ContactData>> {
        val merged = LinkedHashMap<String, String>()
        contacts.forEach { contact ->
            contact.phones.forEach { phone -> merged.getOrPut(phone.digitsOnly().toString()) { contact.name.orEmpty() } }
        }
        return merged to contacts.filter { it.phones.isEmpty() }
    }
}

/** The phone book's numbers as contacts, sorted by name, without the user's own [ownPhone]. */
internal fun ContactSearchRepository.accumulateContacts(numbers: Map<String, String>, ownPhone: String?): List<PhoneContactModel> {
    val own = ownPhone?.let { buildContact(it, it, false) }?.normalizedPhone
    return numbers.mapNotNull { (phone, name) -> buildContact(phone, name, false) }
        .distinctBy { it.normalizedPhone }
        .filter { it.normalizedPhone != own }
        .sortedBy { it.displayName }
}
