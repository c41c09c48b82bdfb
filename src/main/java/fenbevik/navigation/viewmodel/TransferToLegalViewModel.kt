package fenbevik.navigation.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.config.StringResources
import app.fenbevik.common.domain.model.FenbeVikModel
import app.fragment.FragmentAware
import app.payment.data.InfoEntry
import app.template.data.TemplateDataModel
import app.ui.util.parseAmount
import app.userstories.common.ui.utils.extensions.format
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.BankDialogInfo
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.BankLogoEvent
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.CommissionCalculator
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.ConfirmAction
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.FieldTexts
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.InputState
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.LoaderState
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.ScreenEvent
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.ScreenState
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.ScreenStatus
import fenbevik.data.FenbeVikGateway
import fenbevik.data.model.BankInfo
import fenbevik.data.model.PendingOperation
import fenbevik.navigation.FenbeVikRouter
import java.math.BigDecimal
import java.util.UUID
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.datasource.models.FinanceModel

/**
 * The transfer to a legal entity by bank details: the form's fields, the payee's bank found by its
 * BIC, the bank's price of the transfer and the way on to its confirmation.
 */
class TransferToLegalViewModel(
    private val source: StringResources,
    private val router: FenbeVikRouter,
    private val gateway: FenbeVikGateway,
    private var template: TemplateDataModel?
) : BaseViewModel(), FragmentAware<Fragment> {

    /** What the screen renders. */
    class Observables {
        val bankInfo = MutableLiveData<BankLogoEvent>()
        val status = MutableLiveData<ScreenStatus>(ScreenStatus.Idle)
        val action = MutableLiveData<ConfirmAction>(ConfirmAction.Ignored)
    }

    private val observables = Observables()
    private val state = MutableLiveData(ScreenState())
    private var fields = FieldTexts(null, null, null, null, null, null, null, null)
    private var account: FinanceModel? = null
    private var bank: BankInfo? = null
    private var pending: PendingOperation? = null
    private var filled = false

    fun observables() = observables

    fun statusObservable(): LiveData<ScreenState> = state

    /** The template the transfer was opened from, if any. */
    fun selectedTemplate(): TemplateDataModel? = template

    fun clearSelectedTemplate() {
        template = null
    }

    fun selectedFinance(): FinanceModel? = account

    fun setAccount(finance: FinanceModel) {
        account = finance
    }

    /** The chosen account goes into the header; the transfer is to be priced anew. */
    fun refreshFinance() {
        update { copy(loader = LoaderState.Visible) }
        onFieldChanged { this }
    }

    /**
     * Fills the form from the template it was opened from, once; a view made again gets the fields as the user left
     * them. The texts stay in the state, which the screen observes after this call.
     */
    fun load() {
        val details = template?.details?.associate { it.name to it.value }.orEmpty()
        state.value = state.value!!.copy(event = ScreenEvent.SetTexts(if (filled) fields else FieldTexts(
            details["payee.payeeBankBIC"], details["payee.payeeName"], details["payee.payeeAccNumber"], details["uin"],
            details["payee.payeeINN"], details["payee.payeeKPP"], details["purpose"], details["amount"]
        )))
        filled = true
    }

    fun onBikChanged(bik: String) {
        if (bik.length == BIK_LENGTH) {
            launch(errorHandler()) {
                val answer = gateway.getBankByBik(bik)
                if (fields.bik != bik) return@launch
                bank = answer.data?.takeIf { answer.code == "RQSP.00000" }
                observables.bankInfo.value = bank?.let { BankLogoEvent.Loaded(it) } ?: BankLogoEvent.Hidden
                update { copy(event = if (bank == null) ScreenEvent.ShowPrimary else ScreenEvent.HidePrimary) }
            }
        } else if (bank != null) {
            bank = null
            update { copy(event = ScreenEvent.ClearAccount) }
            observables.bankInfo.value = BankLogoEvent.Cleared
        }
        onFieldChanged { copy(bik = bik) }
    }

    /** The bank's row shows: the transfer may be complete now. */
    fun onBankSelected() = onFieldChanged { this }

    fun onBankInfoClicked() {
        val found = bank ?: return
        update { copy(event = ScreenEvent.ShowDialog(BankDialogInfo(found.name, found.swiftBic, found.correspondenAccount, found.address))) }
    }

    fun dialogShown() = update { copy(event = ScreenEvent.None) }

    /** A changed field drops the bank's earlier price; the sum's arrow shows once every field is filled. */
    fun onFieldChanged(change: FieldTexts.() -> FieldTexts) {
        fields = fields.change()
        pending = null
        if (observables.status.value != ScreenStatus.Idle) observables.status.value = ScreenStatus.Idle
        val accountNumber = fields.payeeAcc.orEmpty().filter(Char::isDigit)
        val wrongAccount = accountNumber.isNotEmpty() && accountNumber.length != ACCOUNT_LENGTH
        val filled = account != null && bank != null && !fields.payee.isNullOrBlank() && accountNumber.length == ACCOUNT_LENGTH &&
            fields.payeeInn.orEmpty().length in INN_LENGTHS && fields.payeeKpp.orEmpty().length == KPP_LENGTH &&
            !fields.purpose.isNullOrBlank() && fields.sum.orEmpty().parseAmount() > BigDecimal.ZERO
        update { copy(event = if (wrongAccount) ScreenEvent.ShowSecondary else ScreenEvent.HideSecondary, sumState = CommissionCalculator.Hidden) }
        update { copy(event = if (filled) ScreenEvent.ShowRightButton else ScreenEvent.HideRightButton) }
    }

    /** The bank creates the transfer and prices it. */
    fun checkAmount() {
        observables.status.value = ScreenStatus.Loading
        launch(errorHandler()) {
            val sent = fields to account
            val answer = gateway.createLegalPayment(UUID.randomUUID().toString(), account, fields)
            if ((fields to account) != sent) return@launch
            val data = answer.data
            if (answer.code == "RQSP.00000" && data != null) {
                val fee = data.issuerFee ?: BigDecimal.ZERO
                pending = PendingOperation(data.operationId, fee, data.commissionCode)
                val hint = if (fee > BigDecimal.ZERO) source.transferComissionInfo.format(fee.format(data.commissionCode)) else source.transferComissionExists
                update { copy(sumState = CommissionCalculator.Hint(hint)) }
                observables.status.value = ScreenStatus.Hint(hint)
            } else {
                observables.status.value = ScreenStatus.Error(answer.message ?: source.errorDescription)
            }
        }
    }

    /** The priced transfer goes on to its confirmation. */
    fun onSubmit() {
        if (pending != null) observables.status.value = ScreenStatus.Done
    }

    fun onDone() {
        val operationId = pending?.operationId ?: return
        observables.action.value = ConfirmAction.Confirmed(FenbeVikModel(
            operationId,
            account?.accountCode,
            account?.name,
            listOf(
                InfoEntry(source.bikHeader, listOfNotNull(fields.bik, bank?.name).joinToString(", ")),
                InfoEntry(source.payeeHeader, fields.payee),
                InfoEntry(source.payeeAccHeader, fields.payeeAcc),
                InfoEntry(source.payeeInnHeaderText, fields.payeeInn),
                InfoEntry(source.payeeKppHeaderText, fields.payeeKpp)
            ),
            fields.purpose,
            fields.sum.orEmpty().parseAmount(),
            account?.currency,
            pending?.issuerFee ?: BigDecimal.ZERO
        ))
        observables.action.value = ConfirmAction.Ignored
    }

    fun onConfirm(data: FenbeVikModel) = router.showConfirm(data, null, null)

    fun onError(error: String?) = router.showMessage(error)

    /** The form is checked anew, as after a change of its fields. */
    fun onReload() = onFieldChanged { this }

    fun exit() = router.close()

    override fun onError(throwable: Throwable) {
        observables.status.value = ScreenStatus.Error(source.errorDescription)
    }

    override fun attach(context: Fragment) = router.attach(context)

    /** The one-off event is rendered once, then cleared, so that a screen coming back does not repeat it. */
    private fun update(change: ScreenState.() -> ScreenState) {
        state.value = state.value!!.change()
        if (state.value!!.event != ScreenEvent.None) state.value = state.value!!.copy(event = ScreenEvent.None)
    }

    private companion object {
        const val BIK_LENGTH = 9
        const val ACCOUNT_LENGTH = 20
        const val KPP_LENGTH = 9
        val INN_LENGTHS = setOf(10, 12)
    }
}
