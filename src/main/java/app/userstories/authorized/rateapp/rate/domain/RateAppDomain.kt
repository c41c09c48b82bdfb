package app.userstories.authorized.rateapp.rate.domain

import io.realm.Realm
import kotlinx.coroutines.flow.FlowCollector
import app.userstories.shared.core.data.extensions.Source
import ru.teltarel.mbdg.android.userstories.authorized.rateapp.rate.data.model.RateAppEventDb
import ru.teltarel.mbdg.android.userstories.authorized.rateapp.rate.data.model.RateAppOpportunityDb

/** What a result screen and the rate dialog ask of the rate-app logic. */
typealias RateAppInteractor = app.transfers.rateapp.RateAppInteractor

typealias RateAppInteractorImpl = app.transfers.rateapp.RateAppSuspendInteractor

/** The user's answer to the rate dialog, kept for the review work (RateAppWork) to send to the bank. */
class AuditSession {

    /** The stored answer, or null before the first. */
    fun collect() = Source<RateAppEventDb?> {
        Realm.getDefaultInstance().use { realm -> realm.where(RateAppEventDb::class.java).findFirst()?.let(realm::copyFromRealm) }
    }

    /** Keeps [rating] as the answer, in place of [event] where there is one. */
    fun save(event: RateAppEventDb?, rating: Int) = Realm.getDefaultInstance().use { realm ->
        realm.executeTransaction {
            val stored = event?.let { old -> it.where(RateAppEventDb::class.java).equalTo("eventId", old.eventId).findFirst() }
                ?: it.copyToRealm(RateAppEventDb().apply { `realmSet$eventId`(EVENT_ID) })
            stored.`realmSet$eventType`(EVENT_RATING)
            stored.`realmSet$eventValue`(rating.toString())
        }
    }

    /** The answer with the user's [comment] (an empty one keeps the answer as it was). */
    fun comment(comment: String) = Realm.getDefaultInstance().use { realm ->
        realm.executeTransaction { it.where(RateAppEventDb::class.java).findFirst()?.`realmSet$eventName`(comment) }
    }

    /** The answer is gone once the bank has it. */
    fun clear() = Realm.getDefaultInstance().use { realm ->
        realm.executeTransaction { it.where(RateAppEventDb::class.java).findAll().deleteAllFromRealm() }
    }

    private companion object {
        const val EVENT_ID = 1
        const val EVENT_RATING = 1
    }
}

/** Keeps the rating that the user chose in the session. */
class RatingCollector(private val session: AuditSession, private val rating: Int) : FlowCollector<RateAppEventDb?> {
    override suspend fun emit(value: RateAppEventDb?) = session.save(value, rating)
}

/**
 * When the app asks for a rating: one stored opportunity holds the successful operations (its
 * type), the last time the app asked and how often, and whether it may ask again (active).
 */
class OpportunityRepository {

    fun opportunities() = Source<List<RateAppOpportunityDb>> {
        Realm.getDefaultInstance().use { realm -> realm.copyFromRealm(realm.where(RateAppOpportunityDb::class.java).findAll()) }
    }

    fun save(update: RateAppOpportunityDb.() -> Unit) = Realm.getDefaultInstance().use { realm ->
        realm.executeTransaction {
            val opportunity = it.where(RateAppOpportunityDb::class.java).findFirst()
                ?: it.copyToRealm(RateAppOpportunityDb().apply { `realmSet$id`(1); `realmSet$active`(true) })
            opportunity.update()
        }
    }
}

/** Records that the rate dialog was shown at [shownAt]. */
class OpportunityCollector(private val shownAt: Long) : FlowCollector<List<RateAppOpportunityDb>> {
    override suspend fun emit(value: List<RateAppOpportunityDb>) = OpportunityRepository().save {
        `realmSet$time`(shownAt)
        `realmSet$rank`(`realmGet$rank`() + 1)
    }
}

/** Whether a result screen asks the user to rate the app. */
interface OpportunityInteractor {
    /** Counts a successful operation at [now]; true when the user is to be asked. */
    suspend fun onSuccessOperation(now: Long): Boolean
}

/**
 * Asks from the third successful operation on, once a month at most, and never again once the
 * user rated the app well and went on without the store.
 */
class OpportunityInteractorImpl(val repository: OpportunityRepository) : OpportunityInteractor {

    override suspend fun onSuccessOperation(now: Long): Boolean {
        repository.save { `realmSet$type`(`realmGet$type`() + 1) }
        val opportunity = repository.opportunities().read().first()
        return opportunity.`realmGet$active`() && opportunity.`realmGet$type`() >= SUCCESS_OPERATIONS && now - opportunity.`realmGet$time`() >= MONTH
    }

    private companion object {
        const val SUCCESS_OPERATIONS = 3
        const val MONTH = 30L * 24 * 60 * 60 * 1000
    }
}
