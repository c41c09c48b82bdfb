/*
 * Drives the one-time-password step of the transfer. A countdown starts at construction from the
 * supplied OTP data, and the confirm, resend and back clicks either launch work or navigate
 * through the router. Screen state is a LiveData of OtpEvent that starts at ProgressShown and is
 * replaced on errors, and handled failures are audited under eventId. applyOtpData changes the
 * password and timeout that the next countdown start uses.
 */
package fenbevik.otp

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData as C
import app.config.ModuleMarker
import app.config.StringResources
import app.analytics.AuditEvent
import app.analytics.mapper.AuditEventMapper
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.config.otp.CountdownTimer
import app.config.countdown.HasCountdown
import fenbevik.audit.FenbeVikAudit as Auditable
import fenbevik.data.FenbeVikGateway as RequisitePayGateway
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.ExecutionDto as RequisitePayData
import fenbevik.otp.flow.CloseOtpNavigation
import fenbevik.otp.flow.OtpRouterImpl as OtpRouter
import fenbevik.otp.flow.model.FenbeVikOtpDataModel as OtpDataModel
import fenbevik.otp.flow.view.OtpEvent
import app.template.request.TemplateDataPaymentModel as Commission
import app.ui.util.toAuditEvent as mapAudit
import common.ext.ifServerErrorOrElse
import ru.teltarel.mbdg.android.navigation.runNavigation

class FenbeVikOtpPresenter(
    val source: ModuleMarker,
    val router: OtpRouter,
    val interactor: RequisitePayGateway,
    val audit: Auditable,
    val auditMapper: AuditEventMapper,
    val otpData: OtpDataModel?,
    val template: Commission?,
    val eventId: String?
) : BaseViewModel(), HasCountdown, FragmentAware<Fragment> {

    private val state = C<OtpEvent>(OtpEvent.ProgressShown)

    /**
     * Falls back to 60 when otpData or its timeout is null, the same fallback applyOtpData uses.
     */
    private var timeout: Int = otpData?.timeout ?: 60
    private var otp: String? = otpData?.password
    /**
     * The cast throws ClassCastException unless source also implements StringResources.
     */
    private val timer: CountdownTimer = CountdownTimer(source as StringResources)

    /**
     * Runs after the property initialisers above, so countdown already returns timer; placed above
     * them, it would reach a timer not yet initialised.
     */
    init { countdown.start(timeout, otp) }

    override fun handleError(throwable: Throwable) {
        // The audit is sent before the error is told apart, whichever of its two branches runs.
        sendAudit(throwable.message, null)
        // ifServerErrorOrElse picks one of two lambdas: an Error event carrying the message, or
        // requestResend.
        throwable.ifServerErrorOrElse({ postState(OtpEvent.Error(throwable.message)) }, { requestResend() })
    }

    fun getState() = state

    override val countdown: CountdownTimer get() = timer

    override fun onResendClick() {
        // Resending needs OTP data. Without it the click fails with IllegalStateException, whereas
        // onConfirmClick just ignores it.
        if (otpData == null) {
            throw IllegalStateException("FenbeVikOtpViewModel data is NULL")
        }

        // The countdown restarts before the request is launched, so it restarts even if
        // repeatSmsCode fails. It uses the password and timeout last set by the constructor or
        // applyOtpData.
        countdown.start(timeout, otp)
        launch(errorHandler()) {
            repeatSmsCode()
        }
    }

    fun requestResend() {
        // A message-less Error event is posted, and the router's error display gets no text.
        val newError = OtpEvent.Error()
        state.setValue(newError)
        router.showError(null)
    }

    override fun onConfirmClick() {
        // The code is read before launch. With no OTP data, the click does nothing.
        val code: String = countdown.code
        otpData?.also {
            launch(errorHandler()) { confirmSmsCode(it, code) }
        }
    }

    override fun onBackClick() {
        router.navContext.runNavigation(CloseOtpNavigation)
    }

    /**
     * Empty when there is no OTP data or no phone.
     */
    fun getOtpHint(): String = otpData?.phone.orEmpty()

    override fun initialValue(): String = otp.orEmpty()

    // Takes the one-time password and its lifetime from the authorization step.
    fun applyOtpData(data: RequisitePayData) {
        // Takes the first authorization entry keyed otp. If there is none, otp becomes null and
        // initialValue returns an empty string.
        otp = data.authorization?.info?.find { it.key == "otp" }?.value
        // Does not restart the countdown; the new values apply at the next resend.
        timeout = data.authorization?.timeout ?: 60
    }

    /**
     * Uses setValue, so it must be called on the main thread; LiveData throws otherwise.
     */
    fun postState(event: OtpEvent) = state.setValue(event)

    fun sendAudit(message: String?, event: AuditEvent?) {
        // Without an eventId, no audit is sent.
        eventId?.let {
            audit.completeOperation(it, mapAudit(message, event))
        }
    }

    override fun attach(context: Fragment) {
        // Only a router that is FragmentAware receives the fragment; for any other router, attach
        // does nothing.
        if (router is FragmentAware<*>) {
            (router as FragmentAware<Fragment>).attach(context)
        }
    }
}
