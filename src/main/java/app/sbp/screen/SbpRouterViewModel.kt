package app.sbp.screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModel
import app.config.StringResources
import app.fragment.FragmentAware
import app.sbp.navigation.NavigateToBanksAction
import app.sbp.navigation.NavigateToConfirmAction
import app.sbp.navigation.NavigateToPhoneSelectorAction
import app.sbp.navigation.NavigateToSelectAccountAction
import app.sbp.navigation.NavigateUpAction
import app.ui.util.formatAmount
import kotlinx.coroutines.launch
import l.b.c.a.A.a.g.j.c.model.ClientBankModel
import l.b.c.a.A.a.g.j.c.model.ConfirmModel
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.PayDataResponseDto
import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import java.math.BigDecimal

/** The SBP transfer's form: creating the payment, or why it can't be. */
data class SbpTransferState(val recipient: ClientBankModel?, val progress: Boolean = false, val message: String? = null)

/**
 * Leads the SBP transfer through its graph (the phone selector, the banks, the account picker, the
 * confirmation) and creates the payment at the bank from what the user chose.
 */
class SbpRouterViewModel(
    private val source: StringResources,
    private val interactor: SbpInteractor
) : BaseViewModel(), FragmentAware<Fragment> {

    private val navigation = ScreenNavigationContext<Fragment>()
    private val state = MutableLiveData(SbpTransferState(null))
    private var details: PayDataResponseDto? = null
    private var parameters: SbpTransferParameters? = null
    private var startNs = 0L

    override fun attach(context: Fragment) = navigation.attach(context)

    private fun navigate(action: (NavController) -> Unit) = navigation.runWhenStarted { action(it.findNavController()) }

    fun stateLiveData(): LiveData<SbpTransferState> = state

    fun openPhoneSelector() = navigate(NavigateToPhoneSelectorAction)

    fun openBanks() = navigate(NavigateToBanksAction)

    fun openSelectAccount() = navigate(NavigateToSelectAccountAction)

    fun back() = navigate(NavigateUpAction)

    /** The recipient chosen on the phone selector, which closes. */
    fun choose(recipient: ClientBankModel?) {
        if (recipient == null) return
        state.value = SbpTransferState(recipient)
        back()
    }

    /** Creates the payment of [amount] from [account] to the chosen recipient and opens its confirmation. */
    fun transfer(account: FinanceModel?, amount: BigDecimal?, comment: String?) {
        val recipient = state.value?.recipient
        val accountCode = account?.accountCode
        if (recipient == null || accountCode == null || amount == null || amount.signum() <= 0) {
            state.value = state.value?.copy(message = source.errorMessage)
            return
        }
        val request = SbpTransferParameters(recipient.phone, recipient.bank.bic, recipient.awid.orEmpty(), accountCode,
            amount, account.currency ?: "RUB", comment?.takeIf { it.isNotBlank() })
        startNs = System.nanoTime()
        state.value = SbpTransferState(recipient, progress = true)
        launch {
            try {
                val payment = interactor.create(request)
                details = payment
                parameters = request
                state.value = SbpTransferState(recipient)
                val model = ConfirmModel(account.getFormattedFullAmount(), account.name, recipient.formattedPhone,
                    payment.payeeName ?: recipient.name, recipient.bank.name, recipient.bank.logo, request.comment,
                    formatAmount(payment.amount ?: amount, payment.currency ?: request.currency),
                    formatAmount(payment.commissAmount ?: BigDecimal.ZERO, payment.commissCurrency ?: request.currency),
                    source.confirmTitle, recipient.isHomeBank)
                navigate(NavigateToConfirmAction(model, startNs, payment.id.orEmpty()))
            } catch (e: Exception) {
                state.value = SbpTransferState(recipient, message = e.message ?: source.errorMessage)
            }
        }
    }

    /** The payment the bank created. */
    fun transferDetails(): PayDataResponseDto = details!!

    /** What the payment was created with. */
    fun transferParameters(): SbpTransferParameters = parameters!!
}
