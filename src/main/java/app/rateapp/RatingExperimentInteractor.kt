package app.rateapp

import io.realm.Realm
import ru.teltarel.mbdg.android.App
import ru.teltarel.mbdg.android.client_sdk.dto.audit.AuditReviewBodyDto
import ru.teltarel.mbdg.android.client_sdk.services.AuditService
import ru.teltarel.mbdg.android.userstories.authorized.rateapp.rate.data.model.RateAppEventDb
import java.util.UUID

/**
 * Hands the answers of the rate-app dialog (stored as RateAppEventDb: the rating in its value, the
 * comment in its name) to the bank as reviews; an answer is dropped once the bank has accepted it.
 */
class RatingExperimentInteractor(private val auditService: AuditService) {

    suspend fun checkRating() {
        val events = Realm.getDefaultInstance().use { realm ->
            realm.copyFromRealm(realm.where(RateAppEventDb::class.java).findAll())
        }
        events.forEach { event ->
            val body = AuditReviewBodyDto(
                channel = "MOBILE",
                comment = event.eventName,
                email = null,
                platform = "ANDROID",
                rating = event.eventValue?.toIntOrNull() ?: 0,
                version = App.app.packageManager.getPackageInfo(App.app.packageName, 0).versionName.orEmpty()
            )
            if (auditService.createReview(UUID.randomUUID().toString(), body).data != null) {
                Realm.getDefaultInstance().use { realm ->
                    realm.executeTransaction { it.where(RateAppEventDb::class.java).equalTo("eventId", event.eventId).findAll().deleteAllFromRealm() }
                }
            }
        }
    }
}
