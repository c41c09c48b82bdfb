package app.config.payment.stats

import app.config.payment.source.PaymentSource
import app.realm.RealmProvider
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.data.ContactOperationStatsDb

/**
 * The operations made to the user's contacts, as the contact stats work stored them: a contact
 * supports a payment when one was made to it before.
 */
class ContactOperationStatsInteractor {

    fun checkContactSupportsPayment(source: PaymentSource, phone: String, onlyFrequent: Boolean, token: String?): Boolean =
        RealmProvider().realm.where(ContactOperationStatsDb::class.java).equalTo("contactId", phone).findFirst()
            ?.let { !onlyFrequent || it.operationCount > 0 } ?: (source == PaymentSource.INTERNAL_PAY)
}
