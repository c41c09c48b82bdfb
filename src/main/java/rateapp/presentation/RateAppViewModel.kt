/*
 * View model for the rate-app dialog, driven by a per-instance uuid that keys every audit call. On
 * creation it collects stored opportunities against the current time, then starts the dialog audit
 * meter. A reject closes the form meter and pops back. A rating is recorded on the session, closes
 * the dialog meter and routes to one of two dialogs chosen by shouldRate. Most calls cast the
 * injected interfaces to concrete Impl classes, so other implementations fail with
 * ClassCastException.
 */
package rateapp.presentation

import androidx.fragment.app.Fragment
import app.analytics.AuditInteractor
import app.analytics.AuditMetricsTracker as AuditInteractorImpl
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.rateapp.navigation.RateAppRouter
import app.rateapp.navigation.RateAppRouterImpl
import app.userstories.authorized.rateapp.rate.domain.OpportunityCollector
import app.userstories.authorized.rateapp.rate.domain.OpportunityInteractor
import app.userstories.authorized.rateapp.rate.domain.OpportunityInteractorImpl
import app.userstories.authorized.rateapp.rate.domain.RateAppInteractor
import app.userstories.authorized.rateapp.rate.domain.RateAppInteractorImpl
import app.userstories.authorized.rateapp.rate.domain.RatingCollector
import app.userstories.shared.core.data.extensions.collect
import java.util.UUID

internal class RateAppViewModel(
    private val router: RateAppRouter,
    private val interactor: RateAppInteractor,
    private val opportunityInteractor: OpportunityInteractor,
    private val auditInteractor: AuditInteractor
) :
    BaseViewModel(), FragmentAware<Fragment> {

    /**
     * Generated once per instance, so the start and finish meter calls share one key.
     */
    private val uuid: String

    init {
        uuid = UUID.randomUUID().toString()
        launch {
            // The time is captured once and passed to the collector before the meter starts.
            val currentTimeMillis = System.currentTimeMillis()
            (opportunityInteractor as OpportunityInteractorImpl).repository.opportunities()
                .collect(OpportunityCollector(currentTimeMillis))
            (auditInteractor as AuditInteractorImpl).startShowReviewDialogMeter(uuid, uuid)
        }
    }

    /**
     * The safe cast means a router that is not FragmentAware silently skips the fragment.
     */
    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    fun onRejectPressed() {
        launch {
            (auditInteractor as AuditInteractorImpl).finishShowReviewFormMeter(uuid, null, 1)
            (router as RateAppRouterImpl).popBack()
        }
    }

    /**
     * A failure closes the form meter with result 0, whereas a user reject passes 1.
     */
    override fun onError(throwable: Throwable) {
        (auditInteractor as AuditInteractorImpl).finishShowReviewFormMeter(uuid, null, 0)
    }

    fun onRateSelected(rating: Int) {
        launch {
            val session = (interactor as RateAppInteractorImpl).session
            // The rating is stored on the session before the meter closes and navigation happens.
            session.collect().collect(RatingCollector(session, rating))
            (auditInteractor as AuditInteractorImpl).finishShowReviewDialogMeter(uuid, null, rating)
            // Both navigation targets receive the uuid, linking them to this dialog's audit
            // entries.
            if (interactor.shouldRate(rating)) {
                (router as RateAppRouterImpl).navigateToRateDialog(uuid)
            } else {
                (router as RateAppRouterImpl).navigateToAdditionalDialog(uuid)
            }
        }
    }

}
