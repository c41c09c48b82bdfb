package app.pelderix.viewmodel.coroutine

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.actions.filter.ActionsFilter
import app.base.BaseViewModel
import app.client.di.AccountDataSource
import app.finance.model.Credit
import app.finance.products.ui.action.RepaymentEffect as PricedRepayment
import app.finance.products.ui.pelderix.PeldeRixRouter
import app.finance.products.ui.pelderix.model.ConfirmationArgs
import app.finance.products.ui.pelderix.model.ConfirmationKind
import app.finance.repository.FinanceRepository
import app.fragment.FragmentAware
import app.mobile.core.android.userstories.authorized.mainstory.pelderix.model.ErrorKind
import app.mobile.core.android.userstories.authorized.mainstory.pelderix.model.ViewStatus
import app.mobile.core.android.userstories.authorized.mainstory.pelderix.view.HolderCallback
import app.mobile.core.android.userstories.authorized.mainstory.pelderix.view.RepaymentState
import app.pelderix.viewmodel.state.RepaymentAction
import app.pelderix.viewmodel.state.RepaymentEffect
import app.store.BillboardClient
import bank.mobile.client.core.features.loans.repayment.early.model.RepaymentSource
import bank.mobile.client.core.features.loans.repayment.early.state.EarlyRepaymentState
import java.math.BigDecimal
import kotlinx.coroutines.Job
import ru.teltarel.mbdg.android.client_sdk.dto.repayment.RepaymentRequestDto
import timber.log.Timber

/**
 * Early repayment of a loan ([productId]): asks the bank to price a full or a partial repayment
 * from the loan's repayment account, shows what it offers, pays it and shows the outcome. The
 * bank's price is a repayment it keeps under [repaymentId]; each new request changes that one.
 */
class PeldeRixViewModel(
    val productId: String,
    val client: BillboardClient,
    finances: FinanceRepository,
    actions: ActionsFilter,
    val router: PeldeRixRouter
) : BaseViewModel(), FragmentAware<Fragment> {

    /** The loan and what a request about it carries. */
    data class RepaymentInfo(val product: Credit?, val contractId: String, val currency: String, val accountId: String?)

    data class Balance(val amount: BigDecimal)

    /** The operations the bank allows on the loan. */
    data class LoanDetails(val options: List<String>)

    private val credit: Credit = finances.findCredit(productId) ?: error("Credit not found: $productId")

    /** The loan's repayment account; another may be chosen ([updateState]). */
    var sourceAccount: RepaymentSource = (finances as AccountDataSource).toSaving(credit)
        ?.let { RepaymentSource(it.accountCode, it.name, it.amount, it.currency) }
        ?: RepaymentSource(credit.repaymentAccountId.orEmpty(), credit.name, BigDecimal.ZERO, credit.currency)

    val state: RepaymentInfo
        get() = RepaymentInfo(credit, credit.productId, credit.currency, sourceAccount.accountId)

    val apiClient: BillboardClient get() = client
    val accountNumber: String? get() = credit.accountCode
    val userId: String get() = credit.productId
    val accountId: String get() = sourceAccount.accountId
    val balance: Balance get() = Balance(sourceAccount.balance)
    val loanDetails = LoanDetails(actions.getActionById(credit.accountCode.orEmpty())?.operations.orEmpty().map { it.id.name })

    fun getAccount(): String = sourceAccount.name

    fun repaymentDate(): String? = credit.schedulePayment?.paymentDate

    /** The bank's repayment being priced and paid. */
    var repaymentId: String? = null
    val repaymentCode: String? get() = repaymentId

    /** The sum of a partial repayment the user asked for. */
    var partialAmount: BigDecimal? = null

    /** The sum of the last repayment the bank priced. */
    var amount: BigDecimal? = null

    /** The bank's pricing of the repayment, and its payment: a new payment waits for both to end. */
    var payJob: Job? = null
    var successJob: Job? = null

    private var isPartial = false
    private var lastRequest: RepaymentRequestDto? = null
    private var holder: HolderCallback? = null

    private val repaymentState = MutableLiveData<RepaymentState>(RepaymentState.Idle)
    private val viewStatus = MutableLiveData(ViewStatus.DEFAULT)

    /** The repayment the bank priced, for the page of its kind. */
    val priced = MutableLiveData<PricedRepayment>()
    val offers = MutableLiveData<RepaymentAction>()
    val details = MutableLiveData<RepaymentEffect>()
    val source = MutableLiveData<EarlyRepaymentState>(EarlyRepaymentState.Initial)

    fun state(): LiveData<RepaymentState> = repaymentState
    fun status(): LiveData<ViewStatus> = viewStatus

    override fun attach(context: Fragment) = router.attach(context)

    fun bindHolder(callback: HolderCallback) {
        holder = callback
    }

    /** The page shown: the partial repayment (true) or the full one. */
    fun updateTab(isPartial: Boolean) {
        this.isPartial = isPartial
    }

    /** Prices the repayment of the page shown; [silent] keeps the loader hidden. */
    fun onInit(silent: Boolean) {
        if (isPartial) loadPartialRepaymentDetails(this, checkRequirement = false, silent = silent)
        else loadFullRepaymentDetails(this, silent)
    }

    fun clear() {
        viewStatus.value = ViewStatus.DEFAULT
    }

    /** Asks the bank to price the repayment; [silent] keeps the loader hidden. */
    fun loadRepayment(isFull: Boolean, request: RepaymentRequestDto, attempt: Int = 0, silent: Boolean = false) {
        lastRequest = request
        if (!silent) setState(RepaymentState.Loading)
        payJob = launch(RepaymentExceptionHandler(this, attempt, isFull, request)) {
            loadRepaymentDetails(attempt, request, isFull, false)
        }
    }

    /** Asks again about the repayment already priced. */
    fun checkAccount(silent: Boolean, isFull: Boolean, isReload: Boolean) {
        val request = lastRequest ?: return
        if (!silent) setState(RepaymentState.Loading)
        payJob = launch(RepaymentExceptionHandler(this, 1, isFull, request)) {
            loadRepaymentDetails(1, request, isFull, isReload)
        }
    }

    /** Prices the repayment anew, as a new one at the bank. */
    fun retryLoad(isFull: Boolean) {
        repaymentId = null
        if (isFull) loadFullRepaymentDetails(this, true) else loadPartialRepaymentDetails(this, false, true)
    }

    /** Pays the repayment the bank priced. */
    fun pay(isFull: Boolean) {
        setPayInProgress(true, isFull)
        launch { executePay(isFull) }
    }

    fun finishPay(isFull: Boolean) {
        val id = repaymentId ?: return showErrorScreen()
        val request = lastRequest ?: return showErrorScreen()
        successJob = launch(RepaymentExceptionHandler(this, 1, isFull, request)) {
            val answer = client.repaymentService.execute(id)
            val code = answer.result?.resultDto?.code ?: answer.error?.code
            setPayInProgress(false, isFull)
            executePaySuccess(code, isFull)
        }
    }

    /** Confirms the repayment with the bank, then goes as [infoRequestSuccess] says. */
    fun confirmRepayment(showNeedConfirmation: Boolean, isFull: Boolean, attempt: Int, showError: Boolean) {
        val id = repaymentId ?: return showErrorScreen()
        launch {
            val answer = client.repaymentService.get(id).result ?: return@launch showErrorScreen()
            val response = answer.response ?: return@launch showErrorScreen()
            infoRequestSuccess(this@PeldeRixViewModel, answer.resultDto?.code, isFull, showNeedConfirmation, showError, response, attempt)
        }
    }

    fun proceedRepayment(isFull: Boolean) = pay(isFull)

    fun setPayInProgress(inProgress: Boolean, isFull: Boolean) =
        setState(if (inProgress) RepaymentState.Loading else RepaymentState.Idle)

    fun stopAnimation(isFull: Boolean) = setState(RepaymentState.Idle)

    fun setState(state: RepaymentState) {
        repaymentState.value = state
        holder?.setEnabled(state !is RepaymentState.Loading)
    }

    fun showEffect(effect: PricedRepayment) {
        amount = when (effect) {
            is PricedRepayment.Full -> effect.args.amount
            is PricedRepayment.Partial -> effect.args.amount
            is app.finance.products.ui.action.ActionEffect -> when (val action = effect.action) {
                is app.finance.products.ui.action.RepaymentAction.Details -> action.args.amount
            }
        }
        priced.value = effect
    }

    fun setEffect(effect: RepaymentEffect) {
        details.value = effect
    }

    fun setAction(action: RepaymentAction) {
        offers.value = action
    }

    /** The bank's info on the repayment, as a priced repayment for the page it belongs to. */
    fun showInfo(
        code: String?,
        isFirst: Boolean,
        isFinal: Boolean,
        daysBefore: Int,
        response: ru.teltarel.mbdg.android.client_sdk.dto.repayment.RepaymentResponseDto?,
        isGraphic: Boolean
    ) {
        response ?: return showErrorScreen()
        val args = app.finance.products.ui.model.RepaymentActionArgs(userId, accountId, response.totalAmount, response.endDate, loanDetails.options)
        showEffect(if (isFirst) PricedRepayment.Full(args) else PricedRepayment.Partial(args))
    }

    fun showStatus(status: ViewStatus) {
        setState(RepaymentState.Idle)
        viewStatus.value = status
    }

    fun setViewStatus(status: ViewStatus) = showStatus(status)

    fun showConfirmation(kind: ConfirmationKind, amount: BigDecimal? = null) =
        router.showConfirmation(ConfirmationArgs(kind, amount))

    fun defaultDetailsError(code: String?) {
        Timber.e("Early repayment refused: $code")
    }

    fun setError(code: String?) = defaultDetailsError(code)

    fun showError(code: String?) {
        defaultDetailsError(code)
        showErrorScreen()
    }

    fun showErrorScreen() = setState(RepaymentState.Failed(ErrorKind.FAILED))

    /** Leaves early repayment, back to the loan. */
    fun dismiss() = router.back()

    override fun handleError(throwable: Throwable) {
        super.handleError(throwable)
        showErrorScreen()
    }

    companion object {
        /** Takes the account the user chose to pay from. */
        @JvmStatic
        fun updateState(viewModel: PeldeRixViewModel, state: EarlyRepaymentState) {
            if (state is EarlyRepaymentState.Selected) viewModel.sourceAccount = state.source
            viewModel.source.value = state
        }
    }
}
