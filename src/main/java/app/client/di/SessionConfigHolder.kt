package app.client.di

import app.rateapp.service.RateAppDependencies
import app.rateapp.service.RateAppDependencyWrapper
import app.rateapp.service.RateAppService
import app.userstories.authorized.rateapp.rate.domain.AuditSession
import app.userstories.authorized.rateapp.rate.domain.OpportunityInteractor
import app.userstories.authorized.rateapp.rate.domain.OpportunityInteractorImpl
import app.userstories.authorized.rateapp.rate.domain.OpportunityRepository
import ru.teltarel.mbdg.android.client_sdk.services.AuditService
import app.transfers.rateapp.RateAppInteractor
import app.transfers.rateapp.RateAppSuspendInteractor

/** What the signed-in session hands the result screens and the rate-app dialogs. */
class SessionConfigHolder(private val auditService: AuditService) {

    fun opportunityInteractor(): OpportunityInteractor = OpportunityInteractorImpl(OpportunityRepository())

    fun dependencies(): RateAppDependencies =
        RateAppDependencyWrapper(RateAppService(OpportunityRepository()), AuditSession(), auditService)

    fun rateAppInteractor(): RateAppInteractor = RateAppSuspendInteractor()
}
