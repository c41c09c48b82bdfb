/*
 * Backs the payment confirmation screen. It shows the payment model and, when the user taps pay,
 * runs the payment through the gateway and picks the next step from the outcome code. A recognised
 * result code leads to the claim screen, an authorization code leads to the OTP screen, and
 * anything else or missing data leads to the empty state with a message. Errors go through
 * onError, where server errors and timeouts set Error and other failures fall back to the empty
 * state. When auditKey is present, the audit operation is completed with null on the claim path or
 * with an error message elsewhere.
 */
package app.fenbevik.confirm

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.analytics.AuditEvent
import app.analytics.mapper.AuditEventMapper
import app.base.BaseViewModel
import app.config.ModuleMarker
import app.ui.util.toAuditEvent as buildAuditMessage
import app.template.request.TemplateDataPaymentModel as Commission
import fenbevik.audit.FenbeVikAudit as Auditable
import app.fenbevik.common.ConfirmNavigateBack
import app.fenbevik.common.ConfirmNavigator
import fenbevik.data.FenbeVikGateway
import app.fenbevik.common.domain.model.FenbeVikModel
import app.fenbevik.common.state.FenbeVikConfirmState
import app.fragment.FragmentAware
import common.ext.ifServerErrorOrElse
import common.ext.publish
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

/**
 * data, config and auditKey may each be null; with a null auditKey every audit call in this class
 * does nothing.
 */
class FenbeVikConfirmViewModel(
    private val source: ModuleMarker,
    private val interactor: FenbeVikGateway,
    private val audit: Auditable,
    private val auditMapper: AuditEventMapper,
    private val router: ConfirmNavigator,
    private val data: FenbeVikModel?,
    private val config: Commission?,
    private val auditKey: String?
) : BaseViewModel(), FragmentAware<Fragment> {

    /**
     * The screen stays Empty until showData or a pay attempt changes it.
     */
    val state = MutableLiveData<FenbeVikConfirmState>(FenbeVikConfirmState.Empty)

    /**
     * The failure is written to the audit before the state changes; only non-server errors go on
     * to handleFailure.
     */
    override fun onError(throwable: Throwable) {
        logAuditError(throwable.message)
        throwable.ifServerErrorOrElse(
            { state.value = FenbeVikConfirmState.Error },
            { handleFailure(throwable) }
        )
    }


    fun navigateBack() {

        // Publishes ConfirmNavigateBack on the router's command stream instead of calling the
        // router directly.
        router.commands.publish(ConfirmNavigateBack)
    }

    fun onPayClicked() {
        // Exceptions thrown inside this block, including the null-data error below, are passed to
        // errorHandler().
        launch(errorHandler()) {
            // This fails before Processing is set, so a missing model never shows progress.
            data ?: error("FenbeVikConfirmDataModel is null")

            state.value = FenbeVikConfirmState.Processing;

            // Only the payment id is sent at this point; amount and currency are used later, when
            // building the next screen's model.
            val outcome = interactor.execute(data.paymentId, null)

            // The outcome code is matched against fixed lists; for example "RQSP.00002" takes the
            // OTP branch while "RQSP.00000" opens the claim.
            when (outcome.code) {
                // Codes that carry the payment result directly
                in listOf("RQSP.00005", "RQSP.01100", "RQSP.02200", "RQSP.00000") -> {

                    val result = outcome.data
                    // A result code with no data is treated like an unknown code: empty state,
                    // message and an audit error that carries the mapped outcome.
                    if (result == null) {
                        showEmptyState()
                        logAuditError("Error requisite pay execute data missing", auditMapper.map(outcome))
                    } else {
                        // This is the only branch that completes the audit with a null message,
                        // and it does so before the claim is built.
                        auditKey?.let { audit.completeOperation(it, null) }
                        state.value = FenbeVikConfirmState.Empty

                        // A second gateway overload builds the claim model from the result, the
                        // code, the amount, the currency and config.
                        val claim = interactor.execute(
                            source,
                            result,
                            outcome.code,
                            data.amount,
                            data.currency,
                            config
                        )

                        router.openClaim(claim)
                    }
                }

                // Codes that require an OTP confirmation
                in listOf("RQSA.00001", "RQSA.00002", "RQSP.00002") -> {
                    // The OTP path needs the authorization object inside the outcome data, not
                    // only the data itself.
                    val result = outcome.data?.authorization

                    if (result == null) {
                        showEmptyState()
                        logAuditError("Error requisite pay execute authorization missing", auditMapper.map(outcome))
                    } else {
                        // The audit is not completed on this path; auditKey is passed to showOtp
                        // together with config.
                        state.value = FenbeVikConfirmState.Empty

                        val otpModel = interactor.execute(result, data.paymentId, data.amount, data.currency)

                        router.showOtp(otpModel, config, auditKey)
                    }
                }
                else -> {
                    // Unrecognised codes still reset the screen and record the mapped outcome.
                    showEmptyState()
                    logAuditError("FenbeVikConfirmViewModel execution unknown code", auditMapper.map(outcome))
                }
            }
        }
    }


    fun showData() {

        // A missing model shows the empty state and the message instead of a Data state.
        if (data == null) {
            showEmptyState()
        } else {
            state.value = FenbeVikConfirmState.Data(data)
        }
    }

    fun showEmptyState() {
        state.value = FenbeVikConfirmState.Empty
        // Every empty-state path also asks the router to show a message with null.
        router.showMessage(null)
    }

    fun handleFailure(throwable: Throwable) {
        // Timeouts end in the Error state, the same state server errors reach in onError; any
        // other failure shows the empty state and the message.
        when (throwable) {

            is TimeoutException,
            is SocketTimeoutException -> {
                state.value = FenbeVikConfirmState.Error
            }
            else -> {
                showEmptyState()
            }
        }
    }

    /**
     * The optional event is merged with the descriptor into a single audit message.
     */
    fun logAuditError(descriptor: String?, event: AuditEvent? = null) {
        auditKey?.let { audit.completeOperation(it, buildAuditMessage(descriptor, event)) }
    }

    /**
     * Attachment is forwarded only when the router also implements FragmentAware.
     */
    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }
}
