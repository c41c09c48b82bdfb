package fenbevik.navigation.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.analytics.mapper.AuditEventMapper
import app.base.BaseViewModel
import app.config.StringResources
import app.dto.switchmap.LimitInteractorImpl
import app.dto.switchmap.LimitValidator
import app.fenbevik.common.domain.model.FenbeVikModel
import app.finance.directdebit.interactor.AccountInteractor
import app.fragment.FragmentAware
import app.payment.data.InfoEntry
import app.template.data.TemplateDataModel
import app.ui.util.parseAmount
import fenbevik.audit.FenbeVikAudit
import fenbevik.data.FenbeVikGateway
import fenbevik.data.model.BankInfo
import fenbevik.navigation.FenbeVikRouter
import fenbevik.navigation.state.CommissionEvent
import fenbevik.navigation.state.CommissionRetry
import fenbevik.navigation.state.ShowCheckError
import fenbevik.navigation.state.ShowError
import fenbevik.navigation.state.ShowValidationError
import fenbevik.navigation.state.ValidationState
import fenbevik.navigation.state.ViewState
import java.math.BigDecimal
import kotlinx.coroutines.launch
import payment.request.builder.PaymentRequestFactory
import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.private_.view.AmountHintState
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.private_.view.BankState
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.private_.view.ConfirmationState
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.private_.view.FieldTexts
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.private_.view.ScreenAction
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.private_.view.ScreenState
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.private_.view.TransferToPrivateState

/**
 * The transfer to a person by bank details: the form's fields, the payee's bank found by its BIC,
 * the bank's check and price of the transfer ([checkCommission] through [loader]) and the way on to
 * its confirmation.
 */
class TransferToPrivateViewModel(
    private val source: StringResources,
    private val router: FenbeVikRouter,
    limitInteractor: LimitInteractorImpl,
    limitValidator: LimitValidator,
    gateway: FenbeVikGateway,
    accounts: AccountInteractor,
    audit: FenbeVikAudit,
    auditMapper: AuditEventMapper,
    requestFactory: PaymentRequestFactory,
    private val template: TemplateDataModel?
) : BaseViewModel(), FragmentAware<Fragment> {

    val loader = TransferToPrivateLoader(
        source, gateway, limitInteractor, limitValidator, accounts, requestFactory, template, audit, auditMapper, null
    )

    /** The account the transfer is paid from. */
    var model: FinanceModel? = null
        private set
    var amount: String = ""
        private set
    var purpose: String? = null
        private set
    /** The payee's account. */
    var recipientInn: String? = null
        private set
    /** The payee bank's BIC. */
    var recipientKpp: String? = null
        private set
    /** The payee's name. */
    var comment: String? = null
        private set

    private var bankInfo: BankInfo? = null
    private var hint: String? = null
    private var filled = false

    private val state = MutableLiveData(TransferToPrivateState())
    private val events = Events()

    /** What the form learns once: the payee's bank, the bank's check of the transfer, the way on. */
    class Events {
        val bankState = MutableLiveData<BankState>()
        val validationState = MutableLiveData<ValidationState>(ValidationState.Reset)
        val confirmationState = MutableLiveData<ConfirmationState>()
    }

    private val loaderObserver = Observer<ViewState> { onLoaderState(it) }

    init {
        loader.viewState.observeForever(loaderObserver)
    }

    fun state(): LiveData<TransferToPrivateState> = state

    fun events() = events

    /** The template the transfer was opened from, if any. */
    fun journey(): TemplateDataModel? = template

    fun selectedFinance(): FinanceModel? = model

    /**
     * The template's fields stay in the state: the screen observes it only after this call. The template fills the
     * form once; a view made again gets the fields as the user left them.
     */
    fun initialize() {
        val details = template?.details?.associate { it.name to it.value }.orEmpty()
        state.value = state.value!!.copy(action = ScreenAction.FillFields(if (filled) FieldTexts(recipientKpp, comment, recipientInn, purpose, amount) else FieldTexts(
            details["payee.payeeBankBIC"], details["payee.payeeName"], details["payee.payeeAccNumber"], details["purpose"], details["amount"]
        )))
        filled = true
    }

    fun selectAccount(account: FinanceModel) {
        model = account
        state.value = state.value!!.copy(screenState = ScreenState.Loaded)
    }

    /** Another account: its limits are read again and the transfer is to be checked anew. */
    fun reload() {
        loader.refreshLimits()
        onFieldChanged()
    }

    fun onBikChanged(text: String) {
        recipientKpp = text
        if (text.length == BIK_LENGTH) {
            loader.loadBankByBik(text)
        } else if (bankInfo != null) {
            act(ScreenAction.ClearBank)
        }
        onFieldChanged()
    }

    fun onPayeeChanged(text: String) {
        comment = text
        onFieldChanged()
    }

    fun onPayeeAccountChanged(text: String) {
        recipientInn = text
        act(if (text.isEmpty() || text.length == ACCOUNT_LENGTH) ScreenAction.HideAccountError else ScreenAction.ShowAccountError)
        onFieldChanged()
    }

    fun onPurposeChanged(text: String) {
        purpose = text
        onFieldChanged()
    }

    fun onAmountChanged(text: String) {
        amount = text
        onFieldChanged()
    }

    fun clearSelectedCard() {
        bankInfo = null
        onFieldChanged()
    }

    fun onBankFound() = act(ScreenAction.HideBikError)

    fun onBankInfoClicked() {
        bankInfo?.let { act(ScreenAction.ShowBankInfo(it)) }
    }

    fun onBikInfoShown() = Unit

    /** The bank checks the amount against the limits and the account, and prices the transfer. */
    fun checkAmount() {
        launch { checkCommission(false) }
    }

    suspend fun requestLimits() = loader.requestLimits()

    fun emit(event: CommissionEvent) {
        when (event) {
            is ShowError -> events.validationState.value = ValidationState.ErrorMessage(event.message)
            is ShowCheckError -> update(AmountHintState.Show(event.message))
            is ShowValidationError -> {
                update(AmountHintState.Highlight(event.message))
                events.validationState.value = ValidationState.Reset
            }
            CommissionRetry -> events.validationState.value = ValidationState.ErrorMessage(null)
        }
    }

    /** The priced transfer goes on to its confirmation. */
    fun onNextClicked() {
        val pending = loader.pendingOperation ?: return
        val operationId = pending.operationId ?: return
        events.validationState.value = ValidationState.Navigate(FenbeVikModel(
            operationId,
            model?.accountCode,
            model?.name,
            listOf(
                InfoEntry(source.bikHeader, listOfNotNull(recipientKpp, bankInfo?.name).joinToString(", ")),
                InfoEntry(source.payeeHeader, comment),
                InfoEntry(source.payeeAccHeader, recipientInn)
            ),
            purpose,
            amount.parseAmount(),
            model?.currency,
            pending.issuerFee
        ))
    }

    fun openConfirmation(data: FenbeVikModel) {
        events.validationState.value = ValidationState.HintEnabled(hint)
        router.showConfirm(data, loader.commission, null)
    }

    fun showError(error: String?) = router.showMessage(error)

    fun exit() = router.close()

    override fun attach(context: Fragment) = router.attach(context)

    override fun onCleared() {
        loader.viewState.removeObserver(loaderObserver)
        super.onCleared()
    }

    private fun onLoaderState(viewState: ViewState) {
        when (viewState) {
            ViewState.Loading -> events.validationState.value = ValidationState.Progress
            is ViewState.Info -> {
                hint = viewState.message
                events.validationState.value = ValidationState.HintEnabled(viewState.message)
            }
            is ViewState.Confirm -> events.validationState.value = ValidationState.ErrorMessage(viewState.message)
            is ViewState.Validation -> {
                update(AmountHintState.Highlight(viewState.message))
                events.validationState.value = ValidationState.Reset
            }
            ViewState.Hidden -> events.validationState.value = ValidationState.Fail(null)
            is ViewState.BankResponseInfo -> {
                bankInfo = viewState.data
                events.bankState.value = viewState.data?.let { BankState.Found(it) } ?: BankState.NotFound
                onFieldChanged()
            }
            ViewState.Idle -> Unit
        }
    }

    /** A changed field drops the bank's earlier price; the amount's arrow shows once every field is filled. */
    private fun onFieldChanged() {
        loader.pendingOperation = null
        if (events.validationState.value !is ValidationState.Reset) events.validationState.value = ValidationState.Reset
        val filled = model != null && bankInfo != null && !comment.isNullOrBlank() && recipientInn?.length == ACCOUNT_LENGTH &&
            !purpose.isNullOrBlank() && amount.parseAmount() > BigDecimal.ZERO
        act(if (filled) ScreenAction.ShowAmountButton else ScreenAction.HideAmountButton)
    }

    private fun update(amountHint: AmountHintState) {
        state.value = state.value!!.copy(amountHint = amountHint)
    }

    /** The action is rendered once, then cleared, so that a screen coming back does not repeat it. */
    private fun act(action: ScreenAction) {
        state.value = state.value!!.copy(action = action)
        state.value = state.value!!.copy(action = ScreenAction.None)
    }

    private companion object {
        const val BIK_LENGTH = 9
        const val ACCOUNT_LENGTH = 20
    }
}
