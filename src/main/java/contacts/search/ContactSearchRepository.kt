/*
 * Converts address-book entries into validated phone contact models and can narrow them to
 * contacts that accept a payment source. fetchContactModels merges entries off the main thread,
 * fetchContacts filters them through the stats interactor, and buildContact normalizes and checks
 * single numbers. The resolve methods combine these with a client phone lookup to add the client's
 * own contact.
 */
package contacts.search

import app.cards.mapping.digitsOnly
import app.cards.mapping.formatPhone
import app.config.contactdata.ContactData
import app.config.payment.source.PaymentSource
import app.config.payment.stats.ContactOperationStatsInteractor
import app.transfer.contactmodel.PhoneContactModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactSearchRepository(
    private val contactOperationStatsInteractor: ContactOperationStatsInteractor,
    private val clientInfoInteractor: ClientInfoSource
) {

    /**
     * Pairs the client's own contact, null when the looked-up phone fails validation, with every
     * extracted contact, unfiltered by payment source.
     */
    suspend fun resolveContactsInfo(clientName: String, contactList: List<ContactData>): Pair<PhoneContactModel?, List<PhoneContactModel>> {
        val clientInfo = clientInfoInteractor.fetchPhoneLookup()
        val contacts = fetchContactModels(contactList)
        val clientContact = buildContact(clientName, clientInfo?.phone)
        return clientContact to contacts.toList()
    }

    suspend fun resolveContacts(
        clientName: String,
        contactList: List<ContactData>,
        paymentSource: PaymentSource,
        token: String? = null
    ): Triple<PhoneContactModel?, List<PhoneContactModel>, List<PhoneContactModel>> {
        // Internal payments skip the phone lookup entirely, so the first element of the result is
        // null.
        val clientContact = when (paymentSource == PaymentSource.INTERNAL_PAY) {
            true -> null
            false -> {
                val clientInfo = clientInfoInteractor.fetchPhoneLookup()
                buildContact(clientName, clientInfo?.phone)
            }
        }
        val allContacts = fetchContactModels(contactList)
        val foundContacts = fetchContacts(allContacts, paymentSource, token)
        return Triple(clientContact, foundContacts, allContacts.toList())
    }

    /**
     * The phone lookup runs again here, so both resolve methods can query it twice; only the
     * merged half of the extraction result is used.
     */
    suspend fun fetchContactModels(contactList: List<ContactData>): List<PhoneContactModel> = withContext(Dispatchers.Default) {
        val clientInfo = clientInfoInteractor.fetchPhoneLookup()
        val (mergedContacts, _) = ContactExtractor.extractContacts(contactList)
        accumulateContacts(mergedContacts, clientInfo?.phone)
    }

    suspend fun fetchContacts(
        input: List<PhoneContactModel>,
        paymentSource: PaymentSource,
        token: String?
    ): List<PhoneContactModel> = withContext(Dispatchers.Default) {
        // As an expression this when must cover every PaymentSource, so a new constant stops
        // compilation until handled; internal payments keep the input, the others keep only
        // contacts approved for that source and token.
        when (paymentSource) {
            PaymentSource.INTERNAL_PAY -> input
            PaymentSource.ANY_PAY_TOKEN,
            PaymentSource.ANY_PAY_QR -> input.filter {
                contactOperationStatsInteractor.checkContactSupportsPayment(paymentSource, it.normalizedPhone, false, token)
            }
            PaymentSource.ANY_PAY_C2C -> input.filter {
                contactOperationStatsInteractor.checkContactSupportsPayment(paymentSource, it.normalizedPhone, false, token)
            }
        }
    }

    // Builds the client's own contact, so it is flagged as ownPhone
    fun buildContact(name: String?, phone: String?): PhoneContactModel? {
        // Swaps the argument order for the three-parameter overload; a two-argument call lands
        // here because Kotlin prefers the candidate needing no default arguments.
        return buildContact(phone, name, true)
    }

    fun buildContact(phone: String?, name: String?, ownPhone: Boolean? = false): PhoneContactModel? {
        // Only a leading '8' is turned into '7'
        val normalizedPhone = phone?.let { it.digitsOnly() }?.let { curPhone ->
            curPhone.takeIf { it.startsWith('8') }?.toString()?.replaceFirst('8', '7') ?: curPhone.toString()
        }
        val displayPhone = normalizedPhone?.let { formatPhone(it, true) }
        // For example, 8 916 123-45-67 becomes 79161234567, which has eleven digits and contains a
        // 7, so it passes these checks; a ten-digit number yields null.
        return if (
            normalizedPhone != null &&
            !displayPhone.isNullOrEmpty() &&
            !name.isNullOrEmpty() &&
            normalizedPhone.length == 11 &&
            normalizedPhone.contains('7')
        ) {
            PhoneContactModel(normalizedPhone, displayPhone, name, ownPhone)
        } else null
    }

}
