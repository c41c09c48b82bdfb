/*
 * Confirms a deposit top-up with a one-time code, starting a countdown at construction. Each send
 * maps the model, the stored otp id and the code into a request for the interactor. It then folds
 * the answer's otp id, timeout and phone into fields and branches on the result code. Outcomes
 * reach the screen through the viewState LiveData and through the router, which is cast to
 * ReplenishDepositNavigator for navigation.
 */
package replenish.deposit.presenter

import androidx.fragment.app.Fragment
import app.config.ModuleMarker
import app.config.StringResources
import app.base.BaseViewModel
import android.os.SystemClock
import app.deposit.data.DepositResponse
import app.deposit.data.ReplenishDepositInteractor
import app.deposit.replenish.DepositModelMapper
import app.deposit.replenish.ReplenishDepositNavigator
import app.deposit.replenish.ReplenishDepositRouter
import app.config.otp.CountdownTimer
import app.config.otp.HasCountdown
import app.config.otp.ShowCountdownAction
import app.config.otp.ShowErrorAction
import androidx.lifecycle.MutableLiveData
import app.fragment.FragmentAware
import kotlinx.coroutines.launch

class ReplenishDepositPresenter(
    private val source: ModuleMarker,
    private val interactor: ReplenishDepositInteractor,
    private val router: ReplenishDepositRouter,
    private val model: ReplenishDepositModel?,
    private val depositModelMapper: DepositModelMapper
) : BaseViewModel(),
    HasCountdown,
    FragmentAware<Fragment> {

    companion object {
        /**
         * Any of these sets Success and opens the success screen, but only after the exact codes
         * in handleResultCode fail to match.
         */
        private val TRANSIENT_ERROR_CODES =
            listOf(
                "DETP.00055",
                "DETP.00056",
                "DETP.00069",
                "DETP.02061",
                "OTPA.00000",
                "DETP.00013",
            )

        /**
         * These restart the countdown with the latest timeout and a null otp id, and viewState is
         * left as is.
         */
        private val FATAL_ERROR_CODES =
            listOf(
                "DETP.00006",
                "DETP.00010"
            )

        private const val CODE_LENGTH = 6
    }

    /**
     * Requires source to also be a StringResources, since the cast throws otherwise.
     */
    override val navigator = CountdownTimer(source as StringResources)

    val viewState: MutableLiveData<DepositViewState> = MutableLiveData(DepositViewState.Initial)

    /**
     * Replaced by each response, and set to null when that response has no otp field.
     */
    private var otpId: String? = model?.otpId

    private var timeoutSeconds = model?.timeoutSeconds ?: 60

    fun navigateBack() {

        (router as ReplenishDepositNavigator).navigateBack()
    }

    val title: String
        get() = model?.title ?: ""

    /** The phone the bank sent the code to, as its answer's authorization info names it. */
    override var phone: String = ""

    /**
     * Starts the countdown at construction using the model's timeout, or 60, before any code is
     * sent.
     */
    init {

        navigator.dispatch(ShowCountdownAction(CODE_LENGTH))
        navigator.start(model?.timeoutSeconds ?: 60, otpId)
    }

    /**
     * Sets Error, then asks the router for the failed screen.
     */
    override fun onError(throwable: Throwable) {

        viewState.setValue(DepositViewState.Error)
        (router as ReplenishDepositNavigator).navigateToFailed()
    }

    /**
     * Does nothing when the router is not FragmentAware.
     */
    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    override fun goBack() {

        navigateBack()
    }

    fun pause() {

        SystemClock.sleep(2000L)
    }

    fun sendOtp(code: String?) {

        scope.launch(errorHandler) {
            // applyResponse must run before handleResultCode so that a restart uses the new
            // timeout. For example, an answer with timeout 30 and code DETP.00006 stores 30, then
            // restarts the timer for 30 seconds.
            val request = depositModelMapper.mapToRequest(model, otpId, code)
            val response = interactor.replenish(request)
            applyResponse(response)
            handleResultCode(response.data?.info?.resultCode, source)
        }
    }

    override fun execute() {

        sendOtp(null)
    }

    override fun executeWithRequest() {

        sendOtp(navigator.code)
    }

    private fun applyResponse(it: DepositResponse) {

        otpId = it.data?.info?.fields?.firstOrNull { it.key == "otp" }?.value
        timeoutSeconds = it.data?.info?.timeoutSeconds ?: 60
        // Unlike otpId and timeoutSeconds, phone keeps its old value when the field is missing.
        it.data?.info?.fields?.firstOrNull { it.key == "phone" }?.value?.let { phone = it }
    }

    /**
     * Branches are tried in order, and a null or unlisted code matches none of them and reaches
     * the throw.
     */
    private fun handleResultCode(resultCode: String?, source: ModuleMarker) {

        val wrongCode = resultCode == "OTPA.01004"
        val transientFailure = resultCode == "OTPA.01005"
        val fatalFailure = resultCode == "OTPA.01003" || resultCode == "DETP.01050"
        val declined = resultCode == "DETP.01033" || resultCode == "DETP.02014"

        when {
            wrongCode -> {
                navigator.dispatch(
                    ShowErrorAction((source as StringResources).wrongCodeMessage)
                )
            }
            transientFailure || fatalFailure -> {
                navigator.dispatch(
                    ShowErrorAction((source as StringResources).failureMessage)
                )
            }
            declined -> {
                viewState.setValue(DepositViewState.Declined)
            }
            // The codes mean what they mean to the transfer's creation: a code was sent, or the top-up was accepted.
            resultCode in FATAL_ERROR_CODES -> navigator.start(timeoutSeconds, null)
            resultCode in TRANSIENT_ERROR_CODES -> {
                viewState.setValue(DepositViewState.Success)
                (router as ReplenishDepositNavigator).navigateToSuccess(
                    depositModelMapper.mapToTransferResult(source as StringResources, model?.amount, model?.currency)
                )
            }
            else -> {

                // Raised inside sendOtp's coroutine, not returned to sendOtp's caller.
                throw IllegalStateException("Fatal payment exec response code")
            }
        }
    }
}
