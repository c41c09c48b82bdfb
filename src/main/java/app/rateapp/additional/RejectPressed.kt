/*
 * Reject handler that first records the end of the review-form meter for this event id. If the
 * dialog was opened with a positive response, it then submits a positive-response flag. Last, it
 * pops back through the router.
 */
package app.rateapp.additional

import app.analytics.AuditMetricsTracker
import app.ui.util.ViewUtils
import app.rateapp.navigation.RateAppRouterImpl
import app.rateapp.service.RateAppDependencyWrapper
import app.rateapp.service.SetPositiveResponse

suspend fun RateAppAdditionalViewModel.onRejectPressed() {
    (auditInteractor as AuditMetricsTracker).finishShowReviewFormMeter(eventId, null, 1)
    if (isPositive) ViewUtils.submit((dependencies as RateAppDependencyWrapper).service.api(), SetPositiveResponse(true))
    (router as RateAppRouterImpl).popBack()
}
