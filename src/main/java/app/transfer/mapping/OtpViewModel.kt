package app.transfer.mapping

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.card.mapper.CardExecErrorMapper
import app.config.StringResources
import app.config.otp.CountdownTimer
import app.config.otp.HasCountdown
import app.config.otp.ShowCountdownAction
import app.payment.cardconfirm.ScreenState
import app.payment.cardconfirm.ScreenUpdate
import card.model.CardExecDataError
import card.model.ConfirmationMethod
import ru.teltarel.mbdg.android.client_sdk.dto.payment.CardExecRequestDto
import ru.teltarel.mbdg.android.client_sdk.services.CardPayService
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.cardtransfer.presentation.viewmodel.ConfirmModel

/**
 * A card payment's SMS code step: the code entered confirms the payment at the bank, a new code
 * is asked for by executing it again, and the confirmation goes on as the bank answers.
 */
class OtpViewModel(
    private val confirm: ConfirmModel,
    private val service: CardPayService,
    private val mapper: CardExecErrorMapper,
    source: StringResources
) : BaseViewModel(), HasCountdown {

    override val navigator = CountdownTimer(source)

    val screenUpdates = MutableLiveData<ScreenUpdate>()

    var cardNumber: String? = null
    var paymentId: String? = null
    var authorizationCode: String? = null
    override var phone: String = ""
    var destination: Int = 0

    /** The bank's answer that asked for the code: its countdown starts. */
    var executeDataError: CardExecDataError? = null
        set(value) {
            field = value
            navigator.start(value?.data?.authorize?.otp?.timeout?.toInt() ?: 0, value?.data?.authorize?.otp?.code)
            navigator.dispatch(ShowCountdownAction(CODE_LENGTH))
        }

    private var answer: CardExecDataError? = null

    /** Confirms the payment with the code entered. */
    override fun executeWithRequest() = send(CardExecRequestDto(authorizationCode, ConfirmationMethod.OTP.name, navigator.code), ScreenState.ProgressHiddenState)

    /** Asks the bank for a new code. */
    override fun execute() = send(CardExecRequestDto(), ScreenState.ProgressShownState)

    override fun goBack() = confirm.onClosed()

    private fun send(request: CardExecRequestDto, done: ScreenState) {
        val id = paymentId ?: return
        screenUpdates.value = ScreenUpdate(ScreenState.IdleState)
        launch {
            val result = mapper.map(service.executePayment(id, request))
            answer = result
            screenUpdates.value = ScreenUpdate(if (result.isError || result.data == null) ScreenState.ErrorState(result.message) else done)
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        screenUpdates.value = ScreenUpdate(ScreenState.ErrorState(throwable.message))
    }

    /** The bank sent a new code: its countdown starts again. */
    fun onProgressShown() {
        executeDataError = answer
    }

    /** The bank answered the code: the confirmation goes on. */
    fun onProgressHidden() {
        answer?.let { confirm.complete(it) }
    }

    private companion object {
        /** The bank's SMS codes have five digits. */
        const val CODE_LENGTH = 5
    }
}
