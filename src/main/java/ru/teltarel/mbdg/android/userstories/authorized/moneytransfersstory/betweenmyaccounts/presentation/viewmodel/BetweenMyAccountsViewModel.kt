package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.viewmodel

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModel
import app.claim.model.ClaimModel
import app.config.StringResources
import app.dto.switchmap.LimitInteractorImpl
import app.dto.switchmap.LimitValidator
import app.dto.switchmap.model.LimitData
import app.config.otp.CountdownTimer
import app.config.otp.HasCountdown
import app.config.otp.ShowCountdownAction
import app.config.otp.ShowErrorAction
import app.fragment.FragmentAware
import app.analytics.AuditInteractor
import app.auth.token.AntifraudHandler
import app.moneytransfers.betweenaccounts.commission.MakeOtpTransferCoroutine
import app.moneytransfers.betweenaccounts.commission.MakeTransferCoroutine
import app.moneytransfers.betweenaccounts.commission.MakeTransferErrorHandler
import app.moneytransfers.betweenaccounts.commission.OtpErrorHandler
import app.moneytransfers.betweenaccounts.events.ErrorUiEvent
import app.moneytransfers.betweenaccounts.events.UiEvent
import app.moneytransfer.betweenaccounts.interactor.BetweenAccountsInteractorImpl
import app.template.data.TemplateOperationType
import app.template.data.TemplateDataModel
import app.transfer.interactor.ExecuteData
import app.transfer.interactor.ExecutePaymentResult
import app.transfer.interactor.PayData
import app.ui.util.formatAmount
import app.validation.amount.AmountInput
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.AccountSelection
import payment.request.builder.PaymentRequestBuilder
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.client_sdk.dto.CardAuthorizationMethodDto
import ru.teltarel.mbdg.android.client_sdk.dto.OperationType
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view.BetweenMyAccountsScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view.ScreenCommand
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view.ScreenState
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view.SearchState
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view.SubtitleState
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view.SwapButtonState
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view.TransferState
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view.ValidatedAmount
import java.math.BigDecimal
import java.util.UUID
import timber.log.Timber

/**
 * The transfer between the user's own accounts: checks the pair and the amount, has the bank
 * create the payment (which gives its fee), executes it on submit (with the SMS code when the
 * bank asks for one) and ends on the result screen.
 */
class BetweenMyAccountsViewModel(
    private val source: StringResources,
    val interactor: BetweenAccountsInteractorImpl,
    private val limits: LimitInteractorImpl,
    private val limitValidator: LimitValidator,
    val template: TemplateDataModel?,
    val antifraud: AntifraudHandler,
    private val audit: AuditInteractor
) : BaseViewModel(), FragmentAware<Fragment>, HasCountdown {

    private val screens = ScreenNavigationContext<Fragment>()

    /** The SMS code's form: its countdown, the code entered and its error. */
    override val navigator = CountdownTimer(source)

    /** What the SMS step shows while the bank answers: progress, then an error or the result. */
    val events = MutableLiveData<UiEvent>()

    /** The bank's payment being executed. */
    val sessionInfo = PaymentSession()

    /** The bank's last execute answer, with the authorization it asks for. */
    var lastResult: ExecutePaymentResult? = null

    val stateHolder = MutableLiveData(ScreenState(command = ScreenCommand.SetTitle(if (template == null) source.betweenMyAccountsTitle else source.templateTitle)))

    /** A template's amount is the one shown first. */
    private var amount: CharSequence? = template?.details?.firstOrNull { it.name == "amount" }?.value
    private var from: AccountSelection = AccountSelection.None
    private var to: AccountSelection = AccountSelection.None
    private var accountsValid = false
    private var payData: PayData? = null
    private var calculation: Job? = null
    private var initialized = false
    private var claim: ClaimModel? = null
    private var limit: LimitData? = null

    init {
        // Without the limits (the bank did not give them) the amount is checked without them; limits that come after
        // the transfer was sent leave its payment as it is.
        launch(CoroutineExceptionHandler { _, error -> Timber.e(error) }) {
            limit = limits.rbSingleLimit(listOf(OperationType.INTERNAL_TRANSFER))
            if (amount != null && stateHolder.value?.transfer == TransferState.Inactive) recalculate()
        }
    }

    override fun attach(context: Fragment) = screens.attach(context)

    fun getAmount(): CharSequence? = amount

    fun setIsModelInitialized() {
        initialized = true
    }

    fun onAmountChanged(text: CharSequence?) {
        if (text?.toString() == amount?.toString()) return
        amount = text
        recalculate()
    }

    /** The accounts as the picker shows them; the bank's payment is made again for a new pair. */
    fun buildTransfer(from: AccountSelection, to: AccountSelection?) {
        if (initialized && from == this.from && to == this.to) return
        this.from = from
        this.to = to ?: AccountSelection.None
        accountsValid = interactor.validateAccounts(this.from, this.to)
        initialized = true
        recalculate()
    }

    private fun number(): BigDecimal = amount?.toString()?.replace(',', '.')?.replace(" ", "")?.toBigDecimalOrNull() ?: BigDecimal.ZERO

    private fun validate(fee: BigDecimal?, currency: String?): ValidatedAmount {
        val source = (from as? AccountSelection.AccountSelected)?.account
        val target = (to as? AccountSelection.AccountSelected)?.account
        val limitError = limit?.let { limitValidator.validate(it.limits, number().toPlainString(), OperationType.INTERNAL_TRANSFER.name) }
        return interactor.validateAmount(AmountInput(source, target, limitError, number(), false, fee ?: BigDecimal.ZERO, currency))
    }

    private fun update(change: (ScreenState) -> ScreenState) {
        stateHolder.value?.let { stateHolder.value = change(it) }
    }

    private fun recalculate() {
        calculation?.cancel()
        payData = null
        val checked = validate(null, null)
        val valid = accountsValid && checked !is ValidatedAmount.Cleared && checked !is ValidatedAmount.Error
        update { it.copy(amount = checked, search = if (valid) SearchState.Loading else SearchState.Cleared, subtitle = SubtitleState.Empty, swap = SwapButtonState.Reset) }
        if (!valid) return
        val payer = (from as AccountSelection.AccountSelected).account
        val payee = (to as AccountSelection.AccountSelected).account
        val request = PayData(number(), payer.currency, payer.accountCode, payer.name, payer.branch, payee.accountCode, payee.branch)
        calculation = launch {
            val result = interactor.createPayment(UUID.randomUUID().toString(), request)
            val data = result.payData
            if (data?.paymentId == null) {
                update { it.copy(amount = ValidatedAmount.Error(result.errorMessage ?: source.errorMessage), search = SearchState.Cleared) }
                return@launch
            }
            payData = data
            sessionInfo.sessionId = data.paymentId
            val fee = data.fee ?: BigDecimal.ZERO
            val total = formatAmount(if (data.feeCurrency == null || data.feeCurrency == data.currency) data.amount + fee else data.amount, data.currency)
            update {
                it.copy(
                    amount = validate(fee, data.feeCurrency ?: data.currency),
                    search = SearchState.Found,
                    subtitle = SubtitleState.Text(String.format(source.commissionTemplate, formatAmount(fee, data.feeCurrency ?: data.currency))),
                    swap = SwapButtonState.Enabled(total)
                )
            }
        }
    }

    /** Executes the payment the bank made; it ends on the result screen or asks for a code. */
    fun submit() {
        val data = payData ?: return
        if (data.paymentId == null) return
        update { it.copy(transfer = TransferState.LoadingState) }
        launch(MakeTransferErrorHandler(CoroutineExceptionHandler.Key, this)) { MakeTransferCoroutine(this@BetweenMyAccountsViewModel)() }
    }

    /** The bank did not execute the payment: its reason, with the payment's failure in the audit. */
    fun logFailure(code: String?) {
        Timber.w("Transfer between own accounts failed: %s", code)
        audit.finishPaymentChargeMeter(null, false, OperationType.INTERNAL_TRANSFER.name)
    }

    /** Keeps the bank's answer for the result screen; true when the bank asks for a code. */
    private fun onExecuted(data: PayData, result: ExecutePaymentResult): Boolean {
        lastResult = result
        // The bank's fee is known from the payment it created; the execute answer has none.
        val executed = (result.executeData ?: ExecuteData(data.amount, data.currency, null, null)).copy(commissionAmount = data.fee)
        // The transfer's own fields are the template the result offers to make.
        val template = PaymentRequestBuilder().buildCustomerTransfer(TemplateOperationType.INTERNAL_OWN_ACCOUNT, data.payerAccCode.orEmpty(), data.payerBranch.orEmpty(),
            data.payeeAccCode.orEmpty(), data.payeeBranch.orEmpty(), data.currency.orEmpty(), data.amount.toPlainString())
        claim = interactor.mapExecuteResult(source, data, executed, result.errorCode, template)
        val asked = result.executeData?.authorization?.method
        val confirm = asked != null && asked != CardAuthorizationMethodDto.NO_CONFIRMATION.name
        update { it.copy(transfer = if (confirm) TransferState.Confirmed else TransferState.Finished) }
        return confirm
    }

    /** The bank's answer on the execution: the result screen, a code asked for, or the bank's error. */
    fun handleResult(result: ExecutePaymentResult?, error: Exception?) {
        val data = payData
        if (data == null || result?.executeData == null) {
            Timber.e(error)
            logFailure(result?.errorCode)
            update { it.copy(transfer = TransferState.Inactive, amount = ValidatedAmount.Error(result?.errorMessage ?: source.errorMessage)) }
            events.value = ErrorUiEvent
            navigator.dispatch(ShowErrorAction(result?.errorMessage ?: source.errorMessage))
            return
        }
        if (onExecuted(data, result)) openConfirm() else finishWithResult()
    }

    fun sendEvent(event: UiEvent) {
        events.value = event
    }

    override val phone: String
        get() = lastResult?.executeData?.authorization?.phone.orEmpty()

    /** Asks the bank for a new code: the payment is executed again. */
    override fun execute() = submit()

    /** Confirms the payment with the code entered. */
    override fun executeWithRequest() {
        launch(OtpErrorHandler(CoroutineExceptionHandler.Key, this)) { MakeOtpTransferCoroutine(this@BetweenMyAccountsViewModel, navigator.code)() }
    }

    override fun goBack() {
        screens.runWhenStarted { it.findNavController().popBackStack() }
    }

    /** Opens the SMS step (once) and starts its countdown for the code the bank sent. */
    fun openConfirm() {
        update { it.copy(transfer = TransferState.Processing) }
        navigator.start(lastResult?.executeData?.authorization?.timeout ?: 0, null)
        navigator.dispatch(ShowCountdownAction(CODE_LENGTH))
        screens.runWhenStarted {
            val navigation = it.findNavController()
            if (navigation.currentDestination?.id != R.id.between_account_otp_screen) navigation.navigate(R.id.between_account_otp_screen)
        }
    }

    /** The fee of the payment the bank made for the pair and the amount, once it is known. */
    val commission: BigDecimal?
        get() = payData?.fee

    /** Opens the account picker for the side the pair's model is switched to. */
    fun openInfo() {
        screens.runWhenStarted { it.findNavController().navigate(R.id.between_my_accounts_select_account_screen) }
    }

    /** The toolbar's title, as the state's command gives it. */
    fun setTitle(title: String) {
        screens.runWhenStarted { (it as? BetweenMyAccountsScreen)?.holder?.toolBar?.title = title }
    }

    /** Opens the result screen with what the bank answered. */
    fun finishWithResult() {
        val result = claim ?: return
        claim = null
        update { it.copy(transfer = TransferState.Inactive) }
        screens.runWhenStarted { it.findNavController().navigate(R.id.transfer_success_screen, bundleOf("KEY_DATA" to result)) }
    }

    private companion object {
        /** The bank's SMS codes have five digits. */
        const val CODE_LENGTH = 5
    }
}

/** The bank's payment that the SMS step executes: its id. */
class PaymentSession(var sessionId: String? = null)
