package app.otp.confirm

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.config.ModuleMarker
import app.config.StringResources
import app.fragment.FragmentAware
import app.base.BaseViewModel
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changepin.domain.BradeLorDataSource
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changepin.presentation.otp.OtpBackAction
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changepin.presentation.otp.OtpErrorEvent
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changepin.presentation.otp.OtpExitEvent
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changepin.presentation.otp.OtpLoadingEvent
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changepin.presentation.otp.OtpResendSuccessEvent
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changepin.presentation.otp.OtpRouter
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changepin.presentation.otp.OtpRouterImpl
import app.mobile.client.android.stories.authorized.main.finance.pin.presentation.otp.OtpState
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changepin.presentation.otp.OtpSuccessObserver
import app.otp.model.BradeLorOtpWrapper
import app.bank.mobile.android.userstories.authorized.shared.otp.CountdownTimer
import app.bank.mobile.android.userstories.authorized.shared.otp.HasCountdown
import app.bank.mobile.android.userstories.authorized.shared.otp.ShowErrorAction
import app.bank.mobile.android.userstories.common.android.lifecycle.extensions.Extensions
import common.feature.core.navigation.runWithNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Drives the OTP confirmation screen: it runs the countdown, confirms the code and routes on the
 * result code. The router must be an OtpRouterImpl and strings a StringResources, or the casts
 * throw ClassCastException.
 */
class OtpConfirmPresenter(
    private val strings: ModuleMarker, internal val router: OtpRouter,
    internal val interactor: BradeLorDataSource,
    internal var otpData: BradeLorOtpWrapper
) : BaseViewModel(), HasCountdown, FragmentAware<Fragment> {

    override val messageHelper = CountdownTimer(strings)
    val state = MutableLiveData(OtpState())

    init {
        // The countdown starts when the presenter is built, with the phone the code went to, so it
        // is already running before any sendCode call. sendCode restarts it with the same start and step.
        messageHelper.start(otpData.data.phone, otpData.data.countdownStart)
    }

    override fun sendCode() { launch { notifyOtpSent() } }

    override fun verifyCode() { launch { confirmCode() } }

    /**
     * Resend asks the bank for a new code through repeatSms.
     */
    override fun resendCode() { repeatSms() }

    override fun onError(throwable: Throwable) {
        handleError(throwable)
        notifyFailure()
    }

    override val subtitle: String? get() = otpData.data.subtitle

    fun notifyOtpSent() { messageHelper.startCountdown(otpData.data.countdownStart, otpData.data.countdownStep) }

    /**
     * OtpExitEvent is emitted on state before OtpBackAction is posted to the router's actions.
     */
    fun notifyFailure() {
        Extensions.emit(state, OtpExitEvent())
        ((router as OtpRouterImpl).actions).runWithNavController(OtpBackAction)
    }

    /**
     * Only OTPA.01004 shows the error message and keeps the screen, emitting
     * OtpResendSuccessEvent. OTPA.01003 and OTPA.01005 emit only OtpErrorEvent. Any other code,
     * including an empty string, exits.
     */
    fun handleCode(code: String) {
        when (code) {
            "OTPA.01004" -> {
                messageHelper.showError(ShowErrorAction(
                    (strings as StringResources).otpErrorMessage
                ))
                Extensions.emit(state, OtpResendSuccessEvent())
            }
            "OTPA.01003", "OTPA.01005" -> {
                Extensions.emit(state, OtpErrorEvent())
            }
            else -> notifyFailure()
        }
    }

    suspend fun confirmCode() {
        // Loading is emitted before the call so the screen shows progress. Only CRDX.00000 counts
        // as success; every other code is passed to handleCode.
        Extensions.emit(state, OtpLoadingEvent())
        when (val code = runSuspend { interactor.confirm(otpData, messageHelper.pin()) }.code) {
            "CRDX.00000" -> {
                val otpRouter = router as OtpRouterImpl
                otpRouter.actions.runWithNavController(OtpSuccessObserver(otpRouter))
            }
            else -> handleCode(code)
        }
    }

    /** Back from the screen: the change is cancelled at the bank and the screen is left. */
    fun failure() {
        launch { with(OnOtpBackPressedCoroutine(this@OtpConfirmPresenter)) { run() } }
    }

    /** Asks the bank for a new code. */
    fun repeatSms() {
        launch { onOtpRepeatSms() }
    }

    /** Runs a request to the bank off the main thread. */
    suspend fun <T> runSuspend(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }

    override fun attach(context: Fragment) {
        // Attaches only when the router also implements FragmentAware; otherwise the fragment is
        // ignored.
        if (router is FragmentAware<*>) (router as FragmentAware<Fragment>).attach(context)
    }
}
