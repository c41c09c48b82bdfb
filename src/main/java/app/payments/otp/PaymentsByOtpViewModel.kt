/*
 * Drives the OTP confirmation of a charge payment. On creation it starts the countdown with the
 * preset code and timeout. Each execute call runs repeatExec, which calls the repository's
 * executePayment and branches on the response code. On success it waits two seconds and routes to
 * the success screen. A request for another OTP restarts the countdown with the new code, and
 * other codes show an error, mark the payment Declined, or throw. Progress is published through
 * state.
 */
package app.payments.otp

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.chargepay.repository.ChargeGateway
import app.chargepay.repository.ChargeGatewayImpl
import app.chargepay.repository.ChargePaymentRepositoryImpl
import app.chargepay.repository.model.ChargeExecutedModel
import app.chargepay.repository.model.ChargeExecutedResult
import app.config.ModuleMarker
import app.config.StringResources
import app.fragment.FragmentAware
import app.config.otp.CountdownTimer
import app.config.otp.HasCountdown
import app.config.otp.ShowCountdownAction
import app.config.otp.ShowErrorAction
import app.payments.uin.search.viewmodel.ScreenRouter
import app.common.handleError
import app.base.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PaymentsByOtpViewModel(
    val source: ModuleMarker,
    private val chargePaymentInteractor: ChargeGateway,
    val router: ScreenRouter,
    val data: PaymentsByOtpDataModel?,
    val isFoundMoreThanOneCharge: Boolean,
    val rootDestinationId: Int
): BaseViewModel(), HasCountdown, FragmentAware<Fragment> {
    /**
     * Posts Error before handleError runs, and passes handleError a lambda that routes to the
     * fatal screen.
     */
    override fun onError(throwable: Throwable) {
        state.value = PaymentsByOtpEvent.Error

        handleError(throwable) { router.showFatal() }
    }

    override val navigator = CountdownTimer(source as StringResources)

    val state = MutableLiveData<PaymentsByOtpEvent>(PaymentsByOtpEvent.Idle)

    /**
     * Start from the preset password and timeout, with 60 seconds when either data or its timeout
     * is missing; updateFromResponse replaces both when another code is requested.
     */
    var otpCode = data?.password
    var timeoutSeconds = data?.timeout ?: 60

    init {
        // Runs at construction, so the countdown starts as soon as the binder creates the model,
        // and then shows an input sized by CODE_LENGTH.
        navigator.start(data?.timeout ?:  60, otpCode)
        navigator.dispatch(ShowCountdownAction(CODE_LENGTH))
    }

    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    override val phone: String
        get() = data?.phone ?: ""
    /**
     * execute sends no code, while executeWithRequest sends the code currently held by the
     * countdown navigator.
     */
    override fun execute() {
        repeatExec(null)
    }
    override fun executeWithRequest() {
        repeatExec(navigator.code)
    }
    fun close() {
        router.close()
    }
    override fun goBack() = router.goBack()
    suspend fun waitTwoSeconds() = delay(2000L)

    // Takes the new otp code and timeout from a response that asks for another otp
    fun updateFromResponse(response: ChargeExecutedResult) {
        // With no auth field keyed "otp", otpCode becomes null, and a missing auth timeout resets
        // timeoutSeconds to 60.
        otpCode = response.data?.auth?.fields?.find { it.key == "otp" }?.value
        timeoutSeconds = response.data?.auth?.timeout ?: 60
    }

    /**
     * RQSP.01205 shows the wrong-OTP message, RQSP.01204 and RQSP.01206 show the general OTP
     * error, and RQSP.01203 posts Declined; any other code, null included, throws.
     */
    fun handleExecResponse(response: String?, source: ModuleMarker) {
        when (response) {
            "RQSP.01205" -> navigator.dispatch(ShowErrorAction((source as StringResources).wrongOtpMessage))
            "RQSP.01204", "RQSP.01206" -> navigator.dispatch(ShowErrorAction((source as StringResources).otpErrorMessage))
            "RQSP.01203" -> state.value = PaymentsByOtpEvent.Declined
            else -> throw IllegalStateException("Fatal payment exec response code")
        }
    }

    fun repeatExec(otp: String?) {
        launch {
            // The check runs inside the launched block, so a null data throws only once the
            // coroutine starts; past this line data is smart-cast to non-null.
            data ?: throw IllegalStateException("Invalid paymentId")
            state.value = PaymentsByOtpEvent.Loading
            // From execute, otp is null and the request body is null; otherwise the code is
            // wrapped in ChargeExecutedModel.
            val execRequest = otp?.run { ChargeExecutedModel(this)}
            val response = ((chargePaymentInteractor as ChargeGatewayImpl).repository as ChargePaymentRepositoryImpl)
                .executePayment(data.paymentId, execRequest)
            val isOtp = response.code == "CHRP.00002"
            val isSuccess = response.code == "RQSP.00000"

            when {
                isSuccess -> {
                    waitTwoSeconds()

                    router.showSuccess(
                        isFoundMoreThanOneCharge = isFoundMoreThanOneCharge,
                        paymentsByOtpTitle = data.successTitle,
                        amountWithCurrency = data.amountWithCurrency,
                        avatarPlaceholder = data.successPlaceholder,
                        rootDestinationId
                    )
                }
                // Any code other than the success and new-OTP codes goes here, so a fatal code
                // throws before Done is posted.
                !isSuccess && !isOtp -> handleExecResponse(response.code, source)
                isOtp -> {
                    // For example, a response with no auth timeout restarts the countdown at 60
                    // seconds with whatever otp value it carried.
                    updateFromResponse(response)
                    navigator.start(timeoutSeconds, otpCode)
                }
            }

            // Posted after each branch that returns normally, including after the success
            // navigation.
            state.value = PaymentsByOtpEvent.Done
        }
    }

    private companion object {
        /** The bank's SMS codes have five digits. */
        const val CODE_LENGTH = 5
    }
}
