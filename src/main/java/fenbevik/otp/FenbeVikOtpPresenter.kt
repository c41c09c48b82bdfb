package fenbevik.otp

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData as C
import app.config.ModuleMarker
import app.analytics.AuditEvent
import bank.mobile.client.app.analytics.mapper.AuditEventMapper
import app.base.BaseViewModel
import app.fragment.FragmentAware
import bank.mobile.client.app.stories.authorized.transfers.countdown.CountdownTimer
import bank.mobile.client.app.stories.authorized.transfers.countdown.HasCountdown
import fenbevik.audit.Auditable
import bank.mobile.client.app.stories.authorized.transfers.requisitepay.domain.interactor.RequisitePayGateway
import bank.mobile.client.app.stories.authorized.transfers.requisitepay.domain.model.RequisitePayData
import fenbevik.otp.flow.CloseOtpNavigation
import fenbevik.otp.flow.OtpRouter
import fenbevik.otp.flow.model.OtpDataModel
import fenbevik.otp.flow.view.OtpEvent
import bank.mobile.client.app.stories.authorized.transfers.templates.data.model.Commission
import bank.mobile.client.app.stories.common.ui.utils.extensions.handleThrowable
import bank.mobile.client.app.stories.common.ui.utils.extensions.mapAudit
import bank.mobile.client.app.stories.common.ui.utils.extensions.runWhenStarted
import bank.mobile.client.app.stories.common.ui.utils.extensions.toError

/**
 * Drives the SMS code confirmation step. otpData, template and eventId may each be null, and every
 * member handles that on its own.
 */
class FenbeVikOtpPresenter(
    val source: ModuleMarker,
    private val router: OtpRouter,
    private val interactor: RequisitePayGateway,
    private val audit: Auditable,
    private val auditMapper: AuditEventMapper,
    private val otpData: OtpDataModel?,
    private val template: Commission?,
    private val eventId: String?
) : BaseViewModel(), HasCountdown, FragmentAware<Fragment> {

    private val state = C<OtpEvent>(OtpEvent.ProgressShown)

    /**
     * Falls back to 60 when there is no data or no timeout; applyOtpData uses the same default.
     */
    private var timeout: Int = otpData?.timeout ?: 60
    private var otp: String? = otpData?.password
    private val timer: CountdownTimer = CountdownTimer(source)

    /**
     * The countdown starts as soon as the presenter is built, using the initial timeout and code.
     */
    init { countdown().start(timeout, otp) }

    override fun handleError(throwable: Throwable) {
        val error = throwable.toError()
        // The audit is sent before handleThrowable, whichever of its two branches runs.
        sendAudit(error.message, null)
        throwable.handleThrowable({ postState(OtpEvent.Error(it)) }, { requestResend() })
    }

    fun getState() = state

    override fun countdown(): CountdownTimer = timer

    override fun onResend() {
        // Resend fails loudly without data, while onConfirm just does nothing.
        if (otpData == null) {
            throw IllegalStateException("FenbeVikOtpViewModel data is NULL")
        }

        // Restarts with the previous timeout and code; values from the repeat response only take
        // effect on the next restart.
        countdown().start(timeout, otp)
        launch(workContext()) {
            applyOtpData(interactor.repeatSmsCode(otpData))
        }
    }

    fun requestResend() {
        val newError = OtpEvent.Error()
        state.setValue(newError)
        router.showError(null)
    }

    override fun onConfirm() {
        val code: String = countdown().currentCode()
        // Without otpData the entered code is dropped and nothing is sent.
        otpData?.also {
            launch(workContext()) { interactor.confirmSmsCode(it, code) }
        }
    }

    override fun onClose() {
        router.navigationProvider.runWhenStarted(CloseOtpNavigation)
    }

    override fun getOtpHint(): String = otpData?.phone.orEmpty()

    // Takes the one-time password and its lifetime from the authorization step.
    fun applyOtpData(data: RequisitePayData) {
        // A missing "otp" parameter sets otp to null instead of keeping the old code.
        otp = data.authorization?.params?.find { it.name == "otp" }?.value
        timeout = data.authorization?.timeout ?: 60
    }

    fun postState(event: OtpEvent) = state.setValue(event)

    private fun sendAudit(message: String?, event: AuditEvent?) {
        // Without an eventId no audit is recorded.
        eventId?.let {
            audit.completeOperation(it, mapAudit(message = message, event = event))
        }
    }

    override fun attach(context: Fragment) {
        // Only a router that implements FragmentAware receives the fragment; any other router is
        // left as is.
        if (router is FragmentAware<*>) {
            (router as FragmentAware<Fragment>).attach(context)
        }
    }
}
