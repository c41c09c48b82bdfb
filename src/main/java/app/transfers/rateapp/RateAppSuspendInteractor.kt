package app.transfers.rateapp

import app.userstories.authorized.rateapp.rate.domain.AuditSession
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.userstories.authorized.rateapp.rate.data.model.RateAppOpportunityDb

/** Reads the stored rate-app opportunities (when the user was last asked to rate the app, and how often). */
class RateAppSuspendInteractor : RateAppInteractor {

    /** The user's answer to the rate dialog. */
    val session = AuditSession()

    /** A good [rating] (four or five stars) offers the store page; a poorer one, the feedback. */
    fun shouldRate(rating: Int) = rating >= 4

    suspend fun load(): List<RateAppOpportunityDb> = withContext(Dispatchers.IO) {
        Realm.getDefaultInstance().use { realm ->
            realm.copyFromRealm(realm.where(RateAppOpportunityDb::class.java).findAll())
        }
    }
}
