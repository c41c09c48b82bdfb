package app.moneytransfers.instant.model

import app.realm.RealmProvider
import app.store.FinanceStore
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.data.ContactOperationStatsDb

/** The stats of the operations made to the user's contacts, in the app's store (read by ContactOperationStatsInteractor). */
class ContactOperationStatsRepository(private val store: FinanceStore, private val realmProvider: RealmProvider) {

    /** True while a user is signed in, so that there is someone to keep the stats for. */
    fun isEnabled(): Boolean = store.isReady()

    fun getAll(): List<ContactOperationStats> = realmProvider.realm.use { realm ->
        realm.where(ContactOperationStatsDb::class.java).findAll().map {
            ContactOperationStats(it.contactId.orEmpty(), it.contactName, it.operationCount, it.lastOperationDate.orEmpty(), PaymentSource.UNKNOWN, null)
        }
    }

    /** Keeps [stats] in place of what was stored for its contact. */
    fun save(stats: ContactOperationStatsDb) = realmProvider.realm.use { realm ->
        realm.executeTransaction {
            it.where(ContactOperationStatsDb::class.java).equalTo("contactId", stats.contactId).findAll().deleteAllFromRealm()
            it.insert(stats)
        }
    }
}

/** The model as it is stored; the store keeps no operation kind or product. */
class ContactOperationStatsConverter {
    fun convert(stats: ContactOperationStats): ContactOperationStatsDb = ContactOperationStatsDb().apply {
        contactId = stats.phone
        contactName = stats.phoneOwner
        operationCount = stats.count
        lastOperationDate = stats.date
    }
}
