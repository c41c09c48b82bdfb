package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.exchange.presentation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModel
import app.claim.model.ClaimModel
import app.claim.model.TransferStatus
import app.config.ModuleMarker
import app.config.StringResources
import app.dto.switchmap.LimitInteractorImpl
import app.dto.switchmap.model.LimitData
import app.dto.switchmap.model.LimitResult
import app.exchange.commission.events.ErrorState
import app.exchange.commission.events.ExchangeEvent
import app.exchange.commission.events.ShowCommissionEvent
import app.exchange.commission.model.ResolvedSide
import app.exchange.interactor.CommissionPolicy
import app.exchange.interactor.ExchangeInteractorImpl
import app.exchange.interactor.ExchangeResolverImpl
import app.exchange.interactor.ExchangeValidatorImpl
import app.exchange.interactor.commissionFormat
import app.exchange.interactor.zeroCommission
import app.exchange.payment.model.AmountData
import app.exchange.payment.model.ClientExchangePayDataModel
import app.exchange.payment.model.RateWithRuleData
import app.exchange.payment.model.ValidationResult
import app.fragment.FragmentAware
import app.livedata.LiveEvent
import app.productinfo.binders.buildError
import app.productinfo.binders.isSixthDigitZero
import app.utils.formatAmount
import app.utils.formatTemplate
import exchange.commission.ExchangeErrorHandler
import exchange.commission.FallbackExceptionHandler
import exchange.commission.LoadRateExceptionHandler
import exchange.commission.SetLoadingStateAction
import exchange.commission.loadCommission
import exchange.commission.loadLimit
import exchange.commission.state.DefaultState
import exchange.commission.state.ExchangeState
import exchange.commission.state.MessageState
import exchange.commission.state.NoErrorState
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.AccountSelection
import mobile.bank.client.app.stories.authorized.transfers.exchange.presentation.confirm.ConfirmState
import mobile.bank.client.app.stories.authorized.transfers.exchange.presentation.confirm.ConfirmViewState
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.client_sdk.dto.OperationType
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import timber.log.Timber

/**
 * The currency exchange between the user's own accounts: the bank's rate of the chosen pair, the
 * amount's check against the balance, the rate and the limits, the bank's payment with its
 * commission, its confirmation and the result screen.
 */
class ExchangeViewModel(
    val source: StringResources,
    private val interactor: ExchangeInteractorImpl,
    private val limitInteractor: LimitInteractorImpl,
    val calculatorHolder: ExchangeValidatorImpl,
    val commissionPolicy: CommissionPolicy,
    private val resolver: ExchangeResolverImpl
) : BaseViewModel(), FragmentAware<Fragment> {

    private val screens = ScreenNavigationContext<Fragment>()

    /** The screen's state as the rates, the limits and the bank's errors leave it. */
    val states = MutableLiveData<ExchangeState>()

    /** What the screen shows once: the amount's check, the progress, the confirmation, errors. */
    val events = LiveEvent<ExchangeEvent>()

    /** The confirmation's progress. */
    val confirmState = MutableLiveData(ConfirmViewState(ConfirmState.Initial))

    /** The bank's rates of the chosen pair. */
    var state: List<RateWithRuleData> = emptyList()

    /** The limits, as the screen loaded them; checked against the amount when the exchange goes. */
    var limit: LimitData? = null
    var limits: LimitData? = null

    var validation: ValidationResult? = null

    /** The bank's last error code that has no text of its own. */
    var errorCode: String? = null
        private set

    var sourceAccount: AccountSelection = AccountSelection.None
        private set
    var targetAccount: AccountSelection = AccountSelection.None
        private set

    private var amount: BigDecimal? = null
    private var rate: RateWithRuleData? = null
    private var rateJob: Job? = null
    private val payment = ExchangePayment()

    /** The commission's calls and texts. */
    val commissionStep get() = interactor
    val commissionService: ModuleMarker get() = source

    /** The bank's exchange as the confirmation shows it. */
    val payResult get() = payment

    /** The rate of the exchange, as the user reads it. */
    val exchangeFee: String get() = rate?.let { commissionPolicy.describeRate(it, source) }.orEmpty()

    init {
        launch(FallbackExceptionHandler(CoroutineExceptionHandler.Key, this)) { loadLimit(this@ExchangeViewModel) }
    }

    override fun attach(context: Fragment) = screens.attach(context)

    fun postState(state: ExchangeState) = states.postValue(state)

    fun sendEvent(event: ExchangeEvent) {
        events.value = event
    }

    fun setErrorCode(code: String?) {
        errorCode = code
    }

    suspend fun fetchLimit(): LimitResult = limitInteractor.rbStatefulSingleLimit(listOf(OperationType.INTERNAL_CURRENCY_TRANSFER), null, null)

    suspend fun checkLimits(): LimitResult = limitInteractor.rbStatefulSingleLimit(
        listOf(OperationType.INTERNAL_CURRENCY_TRANSFER), amount?.toPlainString(), OperationType.INTERNAL_CURRENCY_TRANSFER.name
    )

    /** The limits could not be had: the bank's reason. */
    fun showFailure(code: String?) = postState(MessageState(source.buildError(code)))

    fun showLimitsFailure(code: String?) = showFailure(code)

    fun showError(code: String) = sendEvent(ErrorState(source.buildError(code)))

    fun hideProgress() = postState(DefaultState)

    fun isAmountFromSource() = true

    fun payData() = payment

    /** The currency the amount is typed in, once its account is chosen. */
    fun amountCurrency(): String? = (resolver.resolveSide(sourceAccount, targetAccount, isAmountFromSource()) as? ResolvedSide.Found)?.currency

    fun buildAmountData(withCommission: Boolean): AmountData {
        val currency = (sourceAccount as? AccountSelection.AccountSelected)?.account?.currency
        val data = payment.exchangeData?.takeIf { withCommission }
        return AmountData(
            sourceAccount, targetAccount, amount, limit?.limits?.firstOrNull { it.currencyCode == currency }?.availableLimitAmount,
            data?.commissAmount, data?.commissCurrency, isAmountFromSource(), rate
        )
    }

    fun buildCommissionSummary(): String = exchangeFee

    fun buildCommissionFee(): String {
        val data = payment.exchangeData?.takeIf { payment.id != null } ?: return ""
        return if (data.commissAmount.signum() == 0) source.zeroCommission
        else source.commissionFormat.formatTemplate(data.commissAmount.formatAmount(data.commissCurrency))
    }

    /** The accounts as the picker shows them: a new pair gets the bank's rates anew. */
    fun buildExchange(from: AccountSelection, to: AccountSelection?) {
        if (from == sourceAccount && (to ?: AccountSelection.None) == targetAccount && rate != null) return
        sourceAccount = from
        targetAccount = to ?: AccountSelection.None
        rateJob?.cancel()
        rate = null
        state = emptyList()
        payment.id = null
        val payer = (from as? AccountSelection.AccountSelected)?.account
        val payee = (targetAccount as? AccountSelection.AccountSelected)?.account
        if (payer == null || payee == null) return check()
        SetLoadingStateAction(this)()
        rateJob = launch(LoadRateExceptionHandler(CoroutineExceptionHandler.Key, this)) {
            val answer = interactor.loadRates(payer.accountCode.orEmpty(), payee.accountCode.orEmpty(), (amount ?: BigDecimal.ZERO).toPlainString(), payer.currency.orEmpty())
            state = answer.data?.rates.orEmpty()
            rate = state.firstOrNull { it.currencyCodeFrom == payer.currency && it.currencyCodeTo == payee.currency }
            postState(if (answer.isError) MessageState(source.buildError(answer.code)) else NoErrorState)
            check()
        }
    }

    /** The bank's rates of the chosen pair, asked for again. */
    fun update() {
        rate = null
        buildExchange(sourceAccount, targetAccount)
    }

    /** What refreshes the rates: the model itself. */
    val refresher get() = this

    fun refresh() = update()

    fun onAmountChanged(text: CharSequence?) {
        val value = text?.toString()?.replace(" ", "")?.replace(',', '.')?.toBigDecimalOrNull()
        if (value == amount) return
        amount = value
        payment.id = null
        check()
    }

    /** The amount's check with the rate, before the bank is asked for the commission. */
    private fun check() {
        validation = calculatorHolder.validate(buildAmountData(false), false)
        sendEvent(ShowCommissionEvent(buildCommissionSummary(), buildCommissionFee(), validation))
    }

    /** Has the bank make the exchange with its commission; the confirmation opens once it has. */
    fun submit() {
        val rate = rate ?: return
        val amount = amount ?: return
        launch(ExchangeErrorHandler(CoroutineExceptionHandler.Key, this)) { loadCommission(amount, rate, targetAccount, sourceAccount) }
    }

    fun openConfirm() {
        screens.runWhenStarted { it.findNavController().navigate(R.id.exchange_confirm_screen) }
    }

    /** Executes the exchange the bank made. */
    fun onConfirmClick() {
        val id = payment.id ?: return
        confirmState.value = ConfirmViewState(ConfirmState.Loading)
        launch(CoroutineExceptionHandler { _, error ->
            Timber.e(error)
            confirmState.value = ConfirmViewState(ConfirmState.Error)
        }) {
            val result = interactor.execute(id)
            val done = !result.isError && result.code.isSixthDigitZero()
            confirmState.value = ConfirmViewState(if (done) ConfirmState.Success else ConfirmState.Error)
        }
    }

    /** The result screen: the sum sold with the commission. */
    fun onExchangeCompleted() {
        val data = payment.exchangeData ?: return
        val claim = ClaimModel(
            TransferStatus.SUCCESS, source.successMessage, null, null,
            (data.amountSell + data.commissAmount).formatAmount(data.payerAccCurrency), null, false
        )
        confirmState.value = ConfirmViewState(ConfirmState.Initial)
        screens.runWhenStarted { it.findNavController().navigate(R.id.transfer_success_screen, bundleOf("KEY_DATA" to claim)) }
    }

    companion object {
        /** The amount's check again, with the commission the bank gave ([withCommission]). */
        fun updateData(model: ExchangeViewModel, withCommission: Boolean) {
            model.validation = model.calculatorHolder.validate(model.buildAmountData(withCommission), withCommission)
        }
    }
}

/** The bank's exchange payment: its id once the bank made it, and its data. */
class ExchangePayment(
    var id: String? = null,
    var exchangeData: ClientExchangePayDataModel? = ClientExchangePayDataModel(
        null, null, null, null, null, null, null, null, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, null, BigDecimal.ZERO, null, null, null, null, null
    )
) {
    val data get() = exchangeData
}

// The exchange's sides as the confirmation reads them: what is debited, what is credited, the commission.
val ClientExchangePayDataModel.debitAmount: BigDecimal get() = amountSell
val ClientExchangePayDataModel.debitCurrency get() = payerAccCurrency
val ClientExchangePayDataModel.creditAmount: BigDecimal get() = amountBuy
val ClientExchangePayDataModel.creditCurrency get() = payeeAccCurrency
val ClientExchangePayDataModel.commission: BigDecimal get() = commissAmount
val ClientExchangePayDataModel.commissionCurrency get() = commissCurrency
