package lib.bank.mobile.app.stories.authorized.transfers.customer.screen

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModel
import app.claim.model.ClaimModel
import app.claim.model.TransferStatus
import app.config.StringResources
import app.fragment.FragmentAware
import app.productinfo.binders.createEmptyResult
import app.transfer.interactor.ExecutePaymentResult
import app.transfer.interactor.TransferInteractor
import app.transfer.interactor.model.Authorization
import app.ui.util.formatAmount
import java.math.BigDecimal
import lib.bank.mobile.app.stories.authorized.transfers.customer.screen.exec.TransferState
import mobile.platform.android.app.features.main.transfers.customer.presentation.CustomerTransferOtpViewModel
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.client_sdk.dto.CardAuthorizationMethodDto
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import transfer.presentation.TransferPresenter
import transfer.presentation.state.CommissionState

/** A line of the confirmation: its title and what is under it. */
data class ExecLine(val title: String?, val subtitle: String?)

/**
 * The confirmation of a transfer to another client: the form's account, recipient, amount and
 * commission (from its [presenter]); the payment the bank created is executed, and the result
 * screen shows it. A payment the bank has not executed yet shows its warning.
 */
class CustomerTransferExecModel(
    private val presenter: TransferPresenter,
    private val interactor: TransferInteractor,
    private val source: StringResources
) : BaseViewModel(), FragmentAware<Fragment> {

    private val screens = ScreenNavigationContext<Fragment>()

    private val states = MutableLiveData<TransferState>(TransferState.Idle)

    /** The bank's last answer to the execution, which the code's step confirms. */
    var result: ExecutePaymentResult? = null
        private set

    override fun attach(context: Fragment) = screens.attach(context)

    fun states(): LiveData<TransferState> = states

    fun fromAccount() = presenter.financeModel?.let { ExecLine(it.name, it.getFormattedFullAmount()) }

    fun recipient() = presenter.recipient?.let { Recipient(it.fullName.ifEmpty { it.name }, it.number) }

    /** The comment to the transfer, if any. */
    fun notice(): String? = presenter.comment

    fun toAccountTitle(): String = formatAmount(presenter.transferDraft.payData.amount, presenter.transferDraft.payData.currency)

    fun toAccountSubtitle(): String? = (presenter.stateLiveData.value?.commissionState as? CommissionState.Loaded)?.text

    fun buttonTitle(): String = String.format(source.getString("payButtonTemplate"), formatAmount(presenter.total(), presenter.transferDraft.payData.currency))


    fun executeTransfer() {
        val paymentId = presenter.transferDraft.paymentId ?: return
        states.value = TransferState.Progress
        launch {
            val answer = try {
                interactor.executeTransfer(paymentId, createEmptyResult())
            } catch (e: Exception) {
                states.value = TransferState.Failure(source.getString("loadingErrorMessage"))
                return@launch
            }
            result = answer
            val asked = answer.executeData?.authorization?.takeIf { it.id != null && it.method != CardAuthorizationMethodDto.NO_CONFIRMATION.name }
            states.value = when {
                answer.errorCode in EXECUTED_CODES -> TransferState.Success(answer.errorCode)
                asked != null -> TransferState.Idle.also { openOtp(asked) }
                answer.executeData?.authorization?.id != null -> TransferState.Warning
                else -> TransferState.Failure(answer.errorMessage)
            }
        }
    }

    /** The bank asks for the SMS code it sent: its step confirms the payment. */
    private fun openOtp(authorization: Authorization) = screens.runWhenStarted {
        it.findNavController().navigate(R.id.customer_transfer_otp_screen, bundleOf(CustomerTransferOtpViewModel.AUTHORIZATION to authorization))
    }

    /** The result screen shows the executed transfer and its total. */
    fun onSuccess() = showTransferResult(presenter, source, screens)

    /** The bank refused: the failure screen says why. */
    fun onFailure() {
        presenter.reportResult(result?.errorCode)
        screens.runWhenStarted { it.findNavController().navigate(R.id.failed_screen, bundleOf("message_key" to result?.errorMessage)) }
    }

    /** Who gets the money: the name and the number it was found by. */
    data class Recipient(val name: String?, val details: String?)
}

/** The bank's codes of an executed (or accepted) payment. */
internal val EXECUTED_CODES = setOf("INTP.00013", "INTP.00055", "INTP.00056", "INTP.00069", "INTP.02061")

/** What the transfer costs with its commission. */
private fun TransferPresenter.total(): BigDecimal = transferDraft.payData.let { (it.amount ?: BigDecimal.ZERO) + (it.commission ?: BigDecimal.ZERO) }

/** The result screen shows the executed transfer of [presenter] and its total. */
internal fun showTransferResult(presenter: TransferPresenter, source: StringResources, screens: ScreenNavigationContext<Fragment>) {
    presenter.reportResult(null)
    val claim = ClaimModel(TransferStatus.SUCCESS, source.successMessage, null, null, formatAmount(presenter.total(), presenter.transferDraft.payData.currency), null, false)
    screens.runWhenStarted { it.findNavController().navigate(R.id.transfer_success_screen, bundleOf("KEY_DATA" to claim)) }
}
