/*
 * Submits the entered SMS code as an OTP request for the payment, then branches on the resulting
 * code. The code comes from the response or from an ErrorResultException's error body; any other
 * exception leaves it null. Codes in the first group build a claim through a second execute call
 * and pass it to the router. Other listed codes post an error state or dispatch a ShowErrorAction,
 * and any other code requests a resend and audits an error.
 */
package fenbevik.otp

import app.ui.util.toAuditEvent as buildAuditMessage
import app.config.StringResources
import app.config.otp.ShowErrorAction
import app.fenbevik.confirm.map
import fenbevik.audit.FenbeVikAudit
import fenbevik.data.OtpRequest
import fenbevik.data.FenbeVikGateway as FenbeVikInteractor
import fenbevik.otp.flow.OtpRouterImpl
import fenbevik.otp.flow.model.FenbeVikOtpDataModel as OtpDataModel
import fenbevik.otp.flow.view.OtpEvent
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException

public suspend fun FenbeVikOtpPresenter.confirmSmsCode(
    params: OtpDataModel, operationId: String
) {
    // Finished is posted before the network call, so it comes before any state the branches below
    // post.
    postState(OtpEvent.Finished)

    var error: Exception? = null
    // Exceptions are stored in error instead of rethrown, which leaves result null so the code
    // lookup can fall back to the server error.
    val result = try {
        with(interactor as FenbeVikInteractor) {
            execute(
                params.paymentId, OtpRequest(
                    "OTP", params.authorizationId, operationId
                )
            )
        }
    } catch (e: Exception) {
        error = e;
        null
    }

    // Code of the response, or of the server error when the request failed
    val errorCode = if (result != null) {
        result.code
    } else if (error is ErrorResultException) {
        error.errorResult?.error?.code
    } else {
        null
    }

    // Example: an IOException gives a null code, which matches no listed code and takes the else
    // branch.
    when (errorCode) {
        "RQSP.00000",
        "RQSP.00005",
        "RQSP.01100",
        "RQSP.02200",
        -> {
            val data = result?.data
            // result is null here when an ErrorResultException carried one of these codes; that
            // case and missing data both take the resend path.
            if (result == null || data == null) {
                requestResend()
                val auditData = result?.let { auditMapper.map(it) }
                val errorMessage = "Error: requisite pay otp data missing on success";
                eventId?.let { auditId ->
                    (audit as FenbeVikAudit).completeOperation(
                        auditId, buildAuditMessage(errorMessage, auditData)
                    )
                }

            } else {
                eventId?.let { auditId ->
                    (audit as FenbeVikAudit).completeOperation(auditId, null)
                }
                postState(OtpEvent.ProgressShown)
                // This overload takes the response data, its code, the amount, the currency and
                // the template; its claim goes to the router.
                val claim = (interactor as FenbeVikInteractor).execute(
                    source,
                    data,
                    result.code,
                    params.amount,
                    params.currency,
                    template
                )
                (router as OtpRouterImpl).doOnSuccess(claim)
            }
        }
        "RQSP.01203" -> {
            (source as StringResources).let { resources ->
                postState(OtpEvent.Error(resources.errorMessage))
            }
        }
        "RQSP.01204",
        "OTPA.01003",
        "OTPA.01005",
        -> {
            (source as StringResources).let { resources ->
                postState(OtpEvent.ProgressShown)
                // These groups differ only in which resource string the ShowErrorAction carries.
                countdown.dispatch(ShowErrorAction(resources.errorDescription))
            }
        }
        "RQSP.01205",
        "RQSP.01206",
        "OTPA.01004"
        -> {
            (source as StringResources).let { resources ->
                postState(OtpEvent.ProgressShown)
                countdown.dispatch(ShowErrorAction(resources.errorSubtitle))
            }
        }
        "RQSA.01003",
        "RQSA.01005",
        -> {
            (source as StringResources).let { resources ->
                postState(OtpEvent.ProgressShown)
                countdown.dispatch(ShowErrorAction(resources.defaultErrorMessage))
            }
        }
        else -> {
            requestResend()
            // auditData is null when the request threw, because only a received response can be
            // mapped.
            val auditData = result?.let { auditMapper.map(it) }
            val errorMessage = "Error requisite pay sms code confirmation"
            eventId?.let { auditId ->
                (audit as FenbeVikAudit).completeOperation(
                    auditId, buildAuditMessage(errorMessage, auditData)
                )
            }
        }
    }
}
