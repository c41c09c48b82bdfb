/*
 * Drives a screen that moves money between two of the user's accounts. It checks the chosen
 * accounts and the typed amount, asks the interactor for a commission, then runs the payment and
 * its confirmation code, publishing progress through a LiveData of ScreenState. Account or amount
 * changes clear the request flag and cancel running jobs, and tryCalculate starts a calculation
 * only once both accounts are selected and accepted, the amount is valid and no calculation is
 * pending. Three coroutine scopes keep startup limit loading, commission calculation and payment
 * lookup apart, so each can be cancelled alone. Audit calls record a start in init and a duration,
 * measured from startTime, when the screen finishes or fails.
 */
package app.moneytransfers.betweenaccounts.commission

import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.amount.AmountInput
import app.auth.token.AntifraudHandler
import app.analytics.AuditInteractor
import app.config.CurrencyCodes
import app.config.ModuleMarker
import app.countdown.CountdownTimer
import app.countdown.HasCountdown
import app.dto.switchmap.LimitData
import app.dto.switchmap.LimitInteractor
import app.dto.switchmap.LimitResult
import app.dto.switchmap.LimitValidator
import app.fragment.FragmentAware
import app.moneytransfer.betweenaccounts.interactor.BetweenAccountsInteractor
import app.moneytransfers.betweenaccounts.CloseScreen
import app.moneytransfers.betweenaccounts.ConfirmStateKind
import app.moneytransfers.betweenaccounts.OpenConfirm
import app.moneytransfers.betweenaccounts.OpenInfo
import app.moneytransfers.betweenaccounts.commission.ValidatedAmount
import app.moneytransfers.betweenaccounts.commission.ScreenState
import app.moneytransfers.betweenaccounts.commission.TransferState
import app.account.selection.AccountSelection
import app.base.BaseViewModel
import app.transfer.defaults.emptyPayData
import app.transfer.interactor.ExecutePaymentResult
import app.transfer.interactor.PayData
import app.transfer.interactor.PaymentResult
import app.transfer.interactor.newPaymentResult
import app.template.data.TemplateDataModel
import app.template.data.TemplateDetailModel
import app.utils.ThreadUtils
import payment.request.builder.PaymentRequestFactory
import ru.teltarel.mbdg.android.client_sdk.dto.OperationType
import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.UUID

class BetweenMyAccountsViewModel(
    private val source: ModuleMarker,
    private val antifraud: AntifraudHandler,
    private val interactor: BetweenAccountsInteractor,
    private val limitInteractor: LimitInteractor,
    private val limitValidator: LimitValidator,
    private val templateMapper: PaymentRequestFactory,
    private val router: ConfirmStateKind,
    private val auditInteractor: AuditInteractor,
    private val template: TemplateDataModel?,
    private val fetchLimits: Boolean,
    private val auditCategory: String
) : BaseViewModel(),
      HasCountdown,
      FragmentAware<Fragment> {


    /**
     * Generated once per view model and sent with every duration flush, so all audit records of
     * this screen share it.
     */
    private val requestId = UUID.randomUUID().toString()

    /**
     * Starts with a default ScreenState so that applyChange and handleResult, which do nothing on
     * a null value, have a state to copy.
     */
    private val stateHolder = MutableLiveData<ScreenState>(ScreenState())

    private val inputModel = CountdownTimer(source)
    /**
     * Set only by the startup fetch; while it is null, buildTransfer reports no limit error.
     */
    private var limit: LimitData? = null

    private var amount: CharSequence? = null
    private var amountValid: Boolean = false
    private var sourceFinance: AccountSelection = AccountSelection.Empty
    private var targetFinance: AccountSelection = AccountSelection.Empty
    /**
     * Blocks a second commission calculation; it is cleared by amount or account changes,
     * resetState, or a failed calculation.
     */
    private var requested: Boolean = false

    /**
     * Result of the last commission calculation; execute and confirm send it, and buildState reads
     * its fee and fee currency.
     */
    private var commissionParams: PayData = emptyPayData()

    var templateDetail: TemplateDetailModel? = null

    private val loadScope =  CoroutineScope(Dispatchers.Default)
    private val calculationScope =  CoroutineScope(Dispatchers.Default)
    private val lookupScope =  CoroutineScope(Dispatchers.Default)

    private val sessionInfo: PaymentResult = newPaymentResult()

    /**
     * Stays true until the first onFinancesChanged, which recomputes it from the selected
     * accounts.
     */
    private var canSubmit: Boolean = true
    private var lastResult: ExecutePaymentResult? = null

    private var lastClickTime: Long = 0

    private var startTime: Long

    init {
        auditInteractor.recordChargeStartWithLabel(BigDecimal.ONE, auditCategory)
        startTime = SystemClock.elapsedRealtime()

        // With template details, the parsed amount goes through onAmountChanged as if typed, and
        // limits are not fetched. Otherwise limits load only when fetchLimits is set, and the
        // empty handler swallows load errors, which leaves limit null.
        if (template?.details != null) {
            val templateModel = templateMapper.parseDetails(template.operationType, template.details)
            onAmountChanged(templateModel.amount)
        } else if (fetchLimits) {
            loadScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                fetchFees().process {
                    limit = it
                }
            }
        }
    }

    fun openConfirm() {
        router.commands.sendAction(OpenConfirm)
    }

    fun finishWithResult() {
        auditInteractor.recordChargeResultFlag(null, false, auditCategory)
        val duration = SystemClock.elapsedRealtime() - startTime
        auditInteractor.flushCategoryDuration(requestId, sessionInfo.id, BigDecimal.valueOf(duration), auditCategory)
        val params = commissionParams
        val result = lastResult
        val info = result?.sessionInfo

        // Authorization is sent only when a previous execute or confirm stored a result that
        // carries session info; otherwise only the audit records are written.
        if (result != null && info != null) {
            ThreadUtils.sleep(3000L)
            router.sendAuthorization(
                interactor.createPayment(
                    source,
                    params,
                    info,
                    result.sessionId,
                    templateDetail
                )
            )
        }
    }

    fun onReload() {

        val elapsed = SystemClock.elapsedRealtime()
        // Ignore repeated taps within two seconds
        if (elapsed - lastClickTime < 2000) return
        lastClickTime = elapsed

        // Cancels the earlier lookup so that only the newest request can post its result.
        cancelLookup()
        // A throwable that is not an Exception becomes null, so handleResult takes the error
        // branch with a null code.
        val handler = CoroutineExceptionHandler { _, throwable -> handleResult(null, throwable as? Exception) }
        lookupScope.launch(handler) {
            interactor.execute(commissionParams).process {
                handleResult(it, null)
            }
        }
    }

    override fun onNext() {
        onReload()
    }

    override fun onConfirm() {
        val code = getInputModel().getCode()
        cancelLookup()

        val handler = CoroutineExceptionHandler { _, throwable -> handleResult(null, throwable as? Exception) }
        lookupScope.launch(handler) {
            interactor.confirm(commissionParams, code).process {
                handleResult(it, null)
            }
        }
    }

    private fun handleResult(result: ExecutePaymentResult?, e: Exception?) {

        // The code is the result's session id when a result exists, else the error code of an
        // ErrorResultException; any other failure gives null.
        val code = if (result != null) {
            result.sessionId
        } else if (e is ErrorResultException) {
            e.errorResult?.error?.code
        } else {
            null
        }

        // Only the listed codes count as progress: the result is kept for finishWithResult and
        // getPhone, and the state switches to Processing. Any other code, null included, is logged
        // as a failure and switches the state to Error.
        when (code) {
            "INTP.00013", "INTP.00055", "INTP.00056", "INTP.00069", "INTP.02061" -> {
                lastResult = result
                stateHolder.value?.let {
                    stateHolder.postValue(it.copy(progress = ProgressState.Hidden, request = TransferState.Processing))
                }
                return
            }
        }

        logFailure(code)
        stateHolder.value?.let {
            stateHolder.postValue(it.copy(progress = ProgressState.Hidden, request = TransferState.Error))
        }
        logError(e) {
            onFailure()
        }
    }

    override fun getInputModel() = inputModel

    override fun getPhone(): String {
        // Returns an empty string when there is no stored result or no item named "phone".
        return lastResult?.sessionInfo?.authorization?.items?.firstOrNull { it.name == "phone" }?.value ?: ""
    }

    override fun attach(context: Fragment) {
        // Forwards the fragment only when the router also implements FragmentAware.
        if (router is FragmentAware<*>) {
            @Suppress("UNCHECKED_CAST")
            (router as FragmentAware<Fragment>).attach(context)
        }
    }

    fun finishWithError() {
        logFailure(null)
        router.commands.sendAction(CloseScreen)
    }

    /**
     * Records the code with flag true, then flushes the milliseconds since startTime under the id
     * of sessionInfo.
     */
    private fun logFailure(s: String?) {
        auditInteractor.recordChargeResultFlag(s, true, auditCategory)
        val duration = SystemClock.elapsedRealtime() - startTime
        auditInteractor.flushCategoryDuration(requestId, sessionInfo.id, BigDecimal.valueOf(duration), auditCategory)
    }

    fun logSuccess(s: String?) {
        // Unlike logFailure, flushes the duration under a fresh random id instead of the id of
        // sessionInfo.
        val id = UUID.randomUUID().toString()
        auditInteractor.recordChargeResultFlag(s, true, auditCategory)
        val duration = SystemClock.elapsedRealtime() - startTime
        auditInteractor.flushCategoryDuration(requestId, id, BigDecimal.valueOf(duration), auditCategory)
    }

    fun setTitle(title: String) {
        router.setTitle(title)
    }

    override fun finish() {
        finishWithError()
    }

    /**
     * Cancels the children of all three scopes before the base cleanup runs.
     */
    override fun onDestroy() {
        loadScope.coroutineContext.cancelChildren()
        cancelCalculation()
        cancelLookup()
        super.onDestroy()
    }

    fun cancelCalculation() {
        calculationScope.coroutineContext.cancelChildren()
    }

    fun cancelLookup() {
        lookupScope.coroutineContext.cancelChildren()
    }

    fun resetState() {
        // Clearing the flag lets the next tryCalculate start a new calculation.
        requested = false
        cancelCalculation()
        cancelLookup()
    }

    private fun calculate() {
        cancelCalculation()
        // A failed calculation clears requested so that tryCalculate can run again. The new state
        // is applied on Main because applyChange sets the LiveData value directly.
        val handler = CoroutineExceptionHandler { _, _ -> requested = false }
        calculationScope.launch(handler) {
            interactor.calculateCommission(sourceFinance, targetFinance, amount).process {
                commissionParams = it
                calculationScope.launch(Dispatchers.Main + handler) {
                    applyChange(ScreenStateChange.Amount(buildState(amount, false)))
                }
            }
        }
    }

    fun getAmount(): CharSequence? = amount

    fun getTemplate(): TemplateDataModel? = template

    fun tryCalculateAgain() {
        tryCalculate()
    }

    fun getStateHolder() = stateHolder

    fun tryCalculate() {
        // Example: both accounts are selected and accepted, "100" is a valid amount and requested
        // is false, so one calculation starts. Further calls return at once until something clears
        // requested.
        if (canSubmit && amountValid && !requested) {
            requested = true
            calculate()
        }
    }

    fun openInfo() {
        router.commands.sendAction(OpenInfo)
    }

    fun onFinancesChanged(sourceFinance: AccountSelection, targetFinance: AccountSelection) {
        this.sourceFinance = sourceFinance
        this.targetFinance = targetFinance
        resetState()
        val accountIncorrect = interactor.validateAccounts(sourceFinance, targetFinance)
        // Passing hide as true makes an empty amount produce showLimit true.
        val amountResult = buildState(amount, true)
        applyChange(ScreenStateChange.Models(accountResult = accountIncorrect, amountResult = amountResult))
        this.amountValid = amountResult is ValidatedAmount.Valid
        // True only when both selections are AccountSelected and validateAccounts returned true.
        this.canSubmit =
            listOf(sourceFinance is AccountSelection.AccountSelected, targetFinance is AccountSelection.AccountSelected, accountIncorrect).all { it }

        tryCalculate()
    }

    fun onAmountChanged(text: CharSequence?) {
        // Identical text returns early, so repeated callbacks do not cancel running jobs; this
        // path never calls tryCalculate itself.
        if (this.amount == text) return
        this.amount = text
        this.requested = false
        cancelCalculation()
        cancelLookup()

        val result = buildState(text, false)
        applyChange(ScreenStateChange.Amount(result))
        this.amountValid = result is ValidatedAmount.Valid
    }

    fun buildState(text: CharSequence?, hide: Boolean): ValidatedAmount {
        // Null or unparseable text counts as zero; for example, "12,5" does not parse and becomes
        // zero.
        val number = (text?.toString()?.toBigDecimalOrNull()) ?: BigDecimal.ZERO
        val source = sourceFinance as? AccountSelection.AccountSelected
        val sourceModel = source?.model
        val destination = targetFinance as? AccountSelection.AccountSelected
        val destinationModel = destination?.model
        // True only for null or empty text when hide is set, which happens on calls from
        // onFinancesChanged; the value is passed on as hideLimit.
        val showLimit = (text.isNullOrEmpty() && hide)
        val params = commissionParams
        val input = buildTransfer(sourceModel, destinationModel, number, showLimit, params.fee, params.feeCurrency)
        return interactor.validateAmount(input)
    }

    private fun buildTransfer(
        source: FinanceModel?,
        destination: FinanceModel?,
        amount: BigDecimal,
        hideLimit: Boolean,
        comission: BigDecimal?,
        currencyCode: String?
    ): AmountInput {
        // An error is produced only when the limit has exactly one item and the amount exceeds it.
        // For example, with an item amount of 1000, an amount of 1500 gives a message and 1000
        // gives none; zero items or two items give no error.
        val err = limit?.items?.singleOrNull()?.takeIf { amount > it.amount }?.let {
            limitValidator.getErrorMessage(this.source, it, CurrencyCodes.localCurrencyCode)
        }
        // A missing commission counts as zero.
        val comission1 = comission ?: BigDecimal.ZERO
        return AmountInput(source, destination, err, amount, hideLimit, comission1, currencyCode)
    }

    private fun applyChange(change: ScreenStateChange) {
        val state = stateHolder.value
        // The change derives the new state from the current one and is skipped when there is no
        // current value.
        if (state != null) stateHolder.value = change.apply(state)
    }

    /**
     * Asks for a single limit for internal transfers, passing the sl and tl of source.
     */
    suspend private fun fetchFees(): LimitResult = limitInteractor.rbStatefulSingleLimit(listOf(OperationType.INTERNAL_TRANSFER), source.sl, source.tl)

}
