/*
 * Runs the OTP confirmation step of a payment and publishes its progress as OtpState values
 * through LiveData. On creation it starts a countdown. When the screen begins or is restored, it
 * executes the payment and maps the response to a NextStep, which leads to a new OTP prompt, a
 * delayed re-check, an error message, a blocked state, another screen, or success. Status results
 * come back through handleStatus, which ends in success, in another polling coroutine, or in the
 * fatal state. The single job field always holds the coroutine launched most recently, and audit
 * timings are flushed on success and on every logged failure.
 */
package app.payment.otp

import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.analytics.AuditInteractor
import app.autopay.model.MobileAutoPayPrepareModel
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.config.ModuleMarker
import app.alvotro.AlvoTroModel
import app.common.errors.handleError
import app.mapper.PaymentCardMapper
import app.payment.PaymentTimer
import app.payment.processing.ExecutePaymentResult
import app.payment.processing.GetPaymentResult
import app.payment.processing.GetPaymentState
import app.payment.processing.NextStep
import app.payment.processing.PaymentGateway
import app.payment.processing.PaymentStateInteractor
import app.payment.source.PaymentSource
import app.payment.domain.VendorPaymentExecutedBody
import app.template.commission.Commission
import app.config.StringResources
import app.config.otp.CountdownTimer
import app.config.otp.ShowErrorAction
import app.navigation.navigate
import app.ui.countdown.HasCountdown
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.UUID

/**
 * source is cast to StringResources in several places, so a source that does not implement it
 * throws ClassCastException. If initData is null, execution fails and no success screen can be
 * opened.
 */
class OtpViewModel(
    private val source: ModuleMarker,
    internal val vendorPaymentInteractor: PaymentGateway,
    private val paymentStateInteractor: PaymentStateInteractor,
    private val router: OtpRouter,
    private val initData: VendorPaymentOtpDataModel?,
    private val cardData: Commission?,
    private val auditData: MobileAutoPayPrepareModel?,
    private val startTime: Long?,
    private val auditInteractor: AuditInteractor
) : BaseViewModel(),
    HasCountdown,
    FragmentAware<Fragment> {

    /**
     * Each launch overwrites this field, so older coroutines are no longer referenced here and
     * onCancel cannot reach them.
     */
    internal var job: Job? = null

    /**
     * Stays null until onBegin or onRestore runs, so an earlier onRetry only shows loading.
     */
    internal var retryAction: (() -> Unit)? = null

    private val commandHelper = CountdownTimer(source as StringResources)
    private val state: MutableLiveData<OtpState> = MutableLiveData(OtpState.IdleState)

    /**
     * Seeded from the initial data and replaced whenever an OtpStep response arrives.
     */
    private var otpMessage: String? = initData?.password
    private var otpTimeout: Int = initData?.timeout ?: OTP_TIMEOUT

    init {
        // The countdown starts as soon as the view model is built. With null initData it runs with
        // OTP_TIMEOUT (60) and a null message.
        countdownTimer().start(initData?.timeout ?: OTP_TIMEOUT, otpMessage)
    }

    /**
     * The error is mapped only to get a message for the audit. A cancellation returns the screen
     * to Idle, and any other error makes it Fatal.
     */
    override fun onError(throwable: Throwable) {
        val errorData = PaymentCardMapper.mapError(throwable)

        logFailure(errorData.message)

        handleError(throwable,
            onCancelled = {
                state.value = OtpState.IdleState
            },
            onError = {
                state.value = OtpState.FatalState
            }
        )
    }

    override fun countdownTimer(): CountdownTimer = commandHelper

    override fun onBegin() {
        // Retry re-runs execution, as the first pass does.
        retryAction = this::startRepeatExec
        // The first pass sends no session body, because sessionId defaults to null.
        startRepeatExec()
    }

    override fun onRestore() {
        retryAction = this::startRepeatExec
        // On restore, the code held by the countdown helper is sent as the session id inside
        // VendorPaymentExecutedBody.
        val sessionId = countdownTimer().code
        startRepeatExec(sessionId)
    }

    override fun onBack() {
        router.navContext.navigate(PopBackAction)
    }

    override fun phone(): String {
        return initData?.phone.orEmpty()
    }

    fun state(): MutableLiveData<OtpState> = state

    private fun startRepeatExec(sessionId: String? = null) {
        job = scope().launch(errorHandler()) {
            // A missing paymentId throws IllegalStateException inside the coroutine before Loading
            // is set or any request is sent.
            val paymentId = initData?.paymentId ?: error("Invalid paymentId")

            /**
             * Запустили исполнение платежа
             */
            state.value = OtpState.LoadingState

            val payment: ExecutePaymentResult = vendorPaymentInteractor.execute(paymentId, sessionId?.let { VendorPaymentExecutedBody(it) })

            /**
             * Payment state resolving
             */
            val state: NextStep = paymentStateInteractor.resolve(payment.details?.orderType, payment.code)

            when (state) {
                NextStep.FatalStep -> {
                    setFatalState()
                    logFailure("OTP PaymentFatalState")
                }
                NextStep.WaitStep -> {
                    // The delayed check runs in a new coroutine that replaces job, so a later
                    // cancel targets this coroutine and not the finished outer one.
                    job = scope().launch(errorHandler()) {
                        execPaymentDelay(payment)
                    }
                }
                NextStep.OtpStep -> {
                    // Takes the value of the first auth param whose key is "otp", or null when
                    // there is none.
                    otpMessage = payment.details?.auth?.params?.firstOrNull { it.key == "otp" }?.value
                    // Falls back to OTP_TIMEOUT (60) when the response carries no timeout.
                    otpTimeout = payment.details?.auth?.timeout ?: OTP_TIMEOUT
                    countdownTimer().start(otpTimeout, otpMessage)
                    setIdle()
                }
                NextStep.ResultStep -> {
                    setIdle()
                    // Idle is set first. Codes SVCP.01205, 01204 and 01206 only show an inline
                    // message through the countdown helper and leave the screen Idle. 01203
                    // replaces Idle with Blocked, and any other code replaces it with Fatal after
                    // an audit entry.
                    when (payment.code) {
                        "SVCP.01205" -> {
                            countdownTimer().dispatch(ShowErrorAction((source as StringResources).otpErrorMessage))
                        }
                        "SVCP.01204",
                        "SVCP.01206" -> {
                            countdownTimer().dispatch(ShowErrorAction((source as StringResources).wrongOtpMessage))
                        }
                        "SVCP.01203" -> {
                            this@OtpViewModel.state.value = OtpState.BlockedState
                        }
                        else -> {
                            logFailure("OTP Fatal payment exec response code")
                            setFatalState()
                        }
                    }
                }
                NextStep.RetryStep -> {
                    // The RetryStep result goes straight to the success path in executePayment.
                    executePayment()
                }
                is NextStep.StatusStep -> {
                    openPaymentStatus(state.message)
                }
                is NextStep.ErrorStep -> {
                    notifyError(state.message)
                }
            }
        }
    }

    /**
     * Only ReadyState leads to success, and InProgress starts another GetPaymentStateCoroutine
     * with this view model, so polling repeats until some other state comes back. Pending, OTP
     * error and Confirmed are treated as impossible here and end in Fatal.
     */
    internal fun handleStatus(payment: GetPaymentResult) {
        val paymentState: GetPaymentState = paymentStateInteractor.resolve(status = payment.details?.status, responseCode = payment.code)
        when (paymentState) {
            GetPaymentState.PendingState -> {
                logFailure("OTP illegal state. Pending from get payment")
                setFatalState()
            }
            GetPaymentState.Fatal -> {
                setFatalState()
            }
            GetPaymentState.ReadyState -> {
                executePayment()
            }
            GetPaymentState.InProgress -> {
                job = scope().launch(errorHandler()) {
                    GetPaymentStateCoroutine(this@OtpViewModel, payment).execute()
                }
            }
            GetPaymentState.OtpErrorState -> {
                logFailure("OTP Illegal state. Otp error from get payment")
                setFatalState()
            }
            GetPaymentState.ConfirmedState -> {
                logFailure("OTP Illegal state. CONFIRMED from get payment for check screen")
                setFatalState()
            }
            is GetPaymentState.OpenStatus -> {
                openPaymentStatus(paymentState.message)
            }
            is GetPaymentState.ErrorState -> {
                notifyError(paymentState.message)
            }
        }
    }

    /**
     * Completes the success path: it flushes audit timing, pauses through PaymentCardMapper for
     * PAUSE (2000), maps the source when phoneExpanded is present, opens the success screen and
     * sets Success.
     */
    private fun executePayment() {
        val data = initData

        if (data == null) {
            logFailure("OTP init data is null")
            setFatalState()
            return
        }

        // With no startTime, fetchStart is the current time, so the recorded duration is close to
        // 0. For example, startTime 1000 and a current time of 4500 give vendorTime 3500.
        val fetchStart: Long = startTime ?: SystemClock.elapsedRealtime()
        val brutto = PaymentTimer.startAmount()

        auditInteractor.finishVendorMeter(null, brutto, null)

        // отправляем в аудит время, прошедшее с момента старта
        val vendorTime = SystemClock.elapsedRealtime() - fetchStart

        // A fresh UUID is used for every flush, so no two audit entries share a request id.
        val requestId = UUID.randomUUID().toString()
        auditInteractor.flushVendorMeter(requestId, data.paymentId, BigDecimal.valueOf(vendorTime))

        PaymentCardMapper.pause(PAUSE)

        data.phoneExpanded?.let { p ->
            PaymentCardMapper.mapSource(p, data.productId, PaymentSource.PAYMENT)
        }

        router.openTransferSuccess(
            gravityCardTitle = (source as StringResources).successTitle,
            detailCardTitle = data.amountWithCurrency,
            detailCardBody = data.successPlaceholder,
            commission = cardData,
            auditData = auditData
        )

        state.value = OtpState.SuccessState
    }

    internal fun setIdle() {
        state.value = OtpState.IdleState
    }

    internal fun setFatalState() {
        state.value = OtpState.FatalState
    }

    /**
     * Loading is shown at once, even though startRepeatExec sets it again only after it checks the
     * paymentId.
     */
    fun onRetry() {
        state.value = OtpState.LoadingState
        retryAction?.invoke()
    }

    fun goBack() {
        router.openOperations()
    }

    fun onClose() {
        router.openOperations()
    }

    /**
     * Only the coroutine held in job is cancelled, and the state is reset to Idle before leaving
     * the screen.
     */
    fun onCancel() {
        job?.cancel()
        setIdle()
        router.openOperations()
    }

    /**
     * This mirrors the audit step of executePayment, but it uses resultAmount and attaches the
     * mapped failure message when one is given.
     */
    private fun logFailure(message: String?) {
        val fetchStart: Long = startTime ?: SystemClock.elapsedRealtime()
        val brutto = PaymentTimer.resultAmount()
        auditInteractor.finishVendorMeter(null, brutto, message?.let {
            PaymentCardMapper.mapMessage(message)
        })

        val vendorTime = SystemClock.elapsedRealtime() - fetchStart

        val requestId = UUID.randomUUID().toString()
        auditInteractor.flushVendorMeter(requestId, initData?.paymentId, BigDecimal.valueOf(vendorTime))
    }

    /**
     * Idle is set first so the screen is not left in Loading behind the error dialog.
     */
    private fun notifyError(message: String) {
        setIdle()
        router.showError((source as StringResources).errorTitle, message)
    }

    private fun openPaymentStatus(message: String) {
        setIdle()
        val cardData = AlvoTroModel(
            title = (source as StringResources).errorTitle,
            message = message,
            cardNumber = initData?.cardNumber.toString(),
            expirationDate = initData?.expirationDate,
            paymentSystem = initData?.paymentSystem
        )
        router.showAlvoTro(cardData)
    }

    /**
     * The fragment is passed on only when the router itself implements FragmentAware. Otherwise
     * the call does nothing.
     */
    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    private companion object {
        const val OTP_TIMEOUT = 60
        const val PAUSE = 2000L
    }
}
