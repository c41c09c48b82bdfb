package app.rateapp.service

import app.userstories.authorized.rateapp.rate.domain.AuditSession
import app.userstories.authorized.rateapp.rate.domain.OpportunityRepository
import ru.teltarel.mbdg.android.client_sdk.services.AuditService

/** What the rate-app dialogs and the feedback take from the session. */
interface RateAppDependencies

/** The session's rate-app parts: the stored answer ([session]), the bank's review call and when to ask again. */
class RateAppDependencyWrapper(val service: RateAppService, val session: AuditSession, val auditService: AuditService) : RateAppDependencies

/** When the app asks for a rating again. */
class RateAppService(private val opportunities: OpportunityRepository) {
    fun api() = opportunities
}

/** With [positive], the user rated the app well and went on without the store: the app asks no more. */
class SetPositiveResponse(private val positive: Boolean) : (OpportunityRepository) -> Unit {
    override fun invoke(repository: OpportunityRepository) = repository.save { `realmSet$active`(!positive) }
}
