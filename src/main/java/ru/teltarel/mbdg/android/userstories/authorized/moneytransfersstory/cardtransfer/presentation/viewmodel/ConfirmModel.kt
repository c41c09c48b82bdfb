package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.cardtransfer.presentation.viewmodel

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModel
import app.card.mapper.CardExecErrorMapper
import app.claim.model.ClaimModel
import app.claim.model.TransferStatus
import app.config.StringResources
import app.fragment.FragmentAware
import app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation.view.ConfirmAction
import app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation.view.LoyaltyManageViewModel
import app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation.viewmodel.TransferModel
import app.ui.util.formatAmount
import card.model.CardExecDataError
import card.model.ConfirmationMethod
import card.model.PaymentState
import java.math.BigDecimal
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.client_sdk.dto.payment.CardExecRequestDto
import ru.teltarel.mbdg.android.client_sdk.services.CardPayService
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/**
 * The card transfer's confirmation: executes the payment the bank created and goes on as the bank
 * answers: to the result, to the failure, or to the 3-D Secure page or SMS code it asks for.
 */
class ConfirmModel(
    private val service: CardPayService,
    private val mapper: CardExecErrorMapper,
    private val source: StringResources,
    private val transfer: TransferModel
) : BaseViewModel(), FragmentAware<Fragment> {

    private val screens = ScreenNavigationContext<Fragment>()

    private val state = MutableLiveData(LoyaltyManageViewModel())

    /** The number of the card paid from. */
    var cardNumber: String? = null

    /** The bank's payment being confirmed. */
    var paymentId: String? = null

    /** The bank's last answer to the executed payment. */
    var executeDataError: CardExecDataError? = null

    /** The id of the confirmation the bank asks for. */
    var authorizationCode: String? = null

    /** The phone the bank sent its code to. */
    var phone: String = ""

    /** Where the confirmation ends: the result screen. */
    var destination: Int = R.id.transfer_success_screen

    fun stateLiveData(): LiveData<LoyaltyManageViewModel> = state

    override fun attach(context: Fragment) = screens.attach(context)

    /** Executes the payment. */
    fun confirm() {
        val data = transfer.payData ?: return
        paymentId = data.paymentId
        cardNumber = transfer.sourceNumber()?.toString()
        state.value = LoyaltyManageViewModel(ConfirmAction.ShowProgress)
        launch { onExecuted(mapper.map(service.executePayment(data.paymentId, CardExecRequestDto()))) }
    }

    /** The bank's answer to an executed (or confirmed) payment. */
    fun onExecuted(answer: CardExecDataError) {
        executeDataError = answer
        val data = answer.data
        val authorize = data?.authorize
        authorizationCode = authorize?.authorizationId
        phone = authorize?.otp?.phone.orEmpty()
        state.value = LoyaltyManageViewModel(
            when {
                answer.isError || data == null -> ConfirmAction.ShowError(answer.message ?: source.errorMessage)
                data.state == PaymentState.FAILED -> ConfirmAction.Rejected
                authorize != null && authorize.method != ConfirmationMethod.NO_CONFIRMATION -> ConfirmAction.Retried
                else -> ConfirmAction.Confirmed
            }
        )
    }

    /** The bank's answer to a confirmed step (3-D Secure or the SMS code): the confirmation goes on at once. */
    fun complete(answer: CardExecDataError) {
        onExecuted(answer)
        when (state.value?.action) {
            ConfirmAction.Confirmed -> onConfirmed()
            ConfirmAction.Rejected -> onRejected()
            ConfirmAction.Retried -> onRetried()
            else -> Unit
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        state.value = LoyaltyManageViewModel(ConfirmAction.ShowError(source.errorMessage))
    }

    /** The bank executed the payment: the result screen shows it, with its fee. */
    fun onConfirmed() {
        val data = transfer.payData ?: return
        val done = executeDataError?.data?.state == PaymentState.COMPLETED
        val total = data.amount + (data.commissAmount ?: BigDecimal.ZERO)
        val claim = ClaimModel(
            if (done) TransferStatus.SUCCESS else TransferStatus.PROCESSING,
            if (done) source.successMessage else source.processingMessage,
            null, null, formatAmount(total, data.currency), null, false
        )
        navigate(destination, bundleOf("KEY_DATA" to claim))
    }

    /** The bank declined the payment: the failure screen shows why. */
    fun onRejected() = navigate(R.id.failed_screen, bundleOf("message_key" to executeDataError?.data?.stateInfo))

    /** The bank asks to confirm the payment: its 3-D Secure page or the SMS code. */
    fun onRetried() = navigate(
        if (executeDataError?.data?.authorize?.method == ConfirmationMethod.TDS) R.id.card_payment_tds_screen else R.id.card_payment_otp_screen,
        null
    )

    fun onClosed() {
        state.value = LoyaltyManageViewModel()
        screens.runWhenStarted { it.findNavController().popBackStack() }
    }

    private fun navigate(destinationId: Int, args: android.os.Bundle?) {
        state.value = LoyaltyManageViewModel()
        screens.runWhenStarted { it.findNavController().navigate(destinationId, args) }
    }
}
