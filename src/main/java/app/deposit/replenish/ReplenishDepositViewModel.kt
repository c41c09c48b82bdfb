/*
 * Drives the deposit replenishment screen and publishes an immutable ReplenishDepositViewState
 * through stateLiveData. It holds the selected source and target accounts, the typed amount, and
 * the loaded limits and commission. A change to the input or the source account cancels pending
 * commission and limit work, revalidates the amount through buildAmountModel and
 * TransferValidator, and applies a StateReducer to the current state. Commission, limits and
 * accounts each run in their own main-dispatcher scope, so each can be cancelled on its own.
 * Transfer responses are routed by code, and makeTransfer navigates to success only after an
 * operation with a document id has been stored.
 */
package app.deposit.replenish

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.config.ScreenSource
import app.config.StringResources
import app.deposit.data.CommissionInfo
import app.deposit.data.DepositResponse
import app.deposit.data.ReplenishDepositInteractor
import app.deposit.replenish.model.AccountCheckResult
import app.deposit.replenish.model.AccountPair
import app.deposit.replenish.model.TransferData
import app.deposit.replenish.model.SelectAccountEvent
import app.dto.switchmap.LimitInteractorImpl
import app.dto.switchmap.LimitValidator
import app.dto.switchmap.model.LimitData
import app.dto.switchmap.model.LimitResult
import app.fragment.FragmentAware
import app.livedata.LiveEvent
import app.ui.util.ClickGuard
import java.util.UUID
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.client_sdk.dto.OperationType
import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel
import java.math.BigDecimal

class ReplenishDepositViewModel(
    internal val source: ScreenSource,
    internal val interactor: ReplenishDepositInteractor,
    private val limitInteractor: LimitInteractorImpl,
    private val limitValidator: LimitValidator,
    private val router: ReplenishDepositNavigator,
    private val validator: TransferValidator,
    private val modelMapper: DepositModelMapper,
    internal val accountId: String?,
    internal var commissionAmount: String?,
) : BaseViewModel(), FragmentAware<Fragment> {
    /**
     * Starts from the default state. updateState and the other writers do nothing while value is
     * null, so this initial value is what lets the reducers apply at all.
     */
    val stateLiveData =
        MutableLiveData<ReplenishDepositViewState>(ReplenishDepositViewState())
    /**
     * One random id is made per ViewModel. handleTransferResult throws if this id is null.
     */
    internal val paymentIdHolder = MutableLiveData(UUID.randomUUID().toString())
    /**
     * Set by selectSourceFinance from the account check. tryLoadCommission loads commission only
     * while this is true.
     */
    private var isFirstLoad = true
    /**
     * Each scope has its own SupervisorJob, so a failing child does not cancel its siblings.
     * cancelChildren clears one kind of work and leaves the scope usable for later launches.
     */
    val accountsJob =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val commissionJob =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val limitJob =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val selectEvents = LiveEvent<SelectAccountEvent>()
    val selectEventsLiveData: LiveData<SelectAccountEvent> = selectEvents
    var sourceFinance: FinanceNewModel? = null
    var targetFinance: FinanceNewModel? = null
    var isValid = false
    var inputText: CharSequence? = null
    var limitInfo: LimitData? = null
    var commissionInfo: CommissionInfo? = null
    var selectedOperation: DepositResponse? = null
    /**
     * True when the last validation was Valid or ValidBeforeCommission. This flag gates
     * tryLoadCommission.
     */
    var canSubmit = false
    /**
     * Reset on every input or source change so the next tryLoadCommission can load again. It is
     * set before launching, so repeated calls start only one load.
     */
    var commissionLoaded = false


    /**
     * Starts building the initial state in the base scope and loading limits in accountsJob at the
     * same time, each under its own exception handler.
     */
    init {
        scope.launch(
            errorHandler,
            block = { initStateCoroutine() }
        )
        accountsJob.launch(
            ExceptionHandler(viewModel = this),
            block = { loadLimitsCoroutine() },
        )
    }

    /**
     * Cancels any earlier limit work before starting a new run of makeTransferCoroutine in the
     * limit scope.
     */
    fun refreshLimit() {
        cancelLimitJob()
        limitJob.launch(
            PaymentExceptionHandler(viewModel = this),
            block = { makeTransferCoroutine() }
        )
    }

    /**
     * Runs RepeatMinContributionAction against this ViewModel in the base scope, and failures go
     * to ViewModelExceptionHandler.
     */
    fun fetchAccounts() {
        scope.launch(
            ViewModelExceptionHandler(viewModel = this),
            block = { RepeatMinContributionAction(this@ReplenishDepositViewModel)() }
        )
    }

    /** The user taps the source account: the accounts to choose from are shown. */
    fun onSourceFinanceClick() {
        scope.launch(errorHandler) { onAccountPressedCoroutine() }
    }

    fun closeScreen() {
        router.navigateToFailed()
    }

    /**
     * Does nothing until handleTransferResult has stored an operation with a documentId. The
     * success screen is built from that operation's amount and currency.
     */
    fun makeTransfer() {
        val operation = selectedOperation

        if (operation == null || operation.documentId == null) {
            return
        }
        ClickGuard.block(3000L)

        router.navigateToSuccess(
            modelMapper.mapToTransferResult(
                source,
                operation.amount,
                operation.currency
            )

        )
    }

    /**
     * Clears the error, hides the transfer and always navigates to the failed screen. The
     * navigation happens even when the state update is skipped because value is null.
     */
    override fun onError(throwable: Throwable) {
        stateLiveData.value?.let { state ->
            stateLiveData.value =
                state.copy(
                    errorState = ErrorState.Empty,
                    transferState = TransferState.TransferStateHidden
                )
        }
        router.navigateToFailed()
    }

    fun subscribeToId(s: String?) {
        Timber.w("Limits not loaded: %s", s)
    }

    fun showLimitError(title: String) {
        router.navigateToLimitError(title)
    }

    /**
     * These three scopes are created by this class itself, so their children are cancelled here.
     * Without this they would keep running after the ViewModel is cleared.
     */
    override fun onCleared() {
        accountsJob.coroutineContext.cancelChildren()
        cancelSourceJob()
        cancelLimitJob()
        super.onCleared()
    }

    fun cancelSourceJob() {
        commissionJob.coroutineContext.cancelChildren()
    }

    fun cancelLimitJob() {
        limitJob.coroutineContext.cancelChildren()
    }

    /**
     * Replaces any running commission load with a new one, and its errors go to
     * TransferErrorHandler.
     */
    fun loadCommission() {
        cancelSourceJob()
        commissionJob.launch(
            TransferErrorHandler(presenter = this),
            block = { loadCommissionCoroutine() }
        )
    }

    /**
     * Repeats only the first step of init; limits are not reloaded.
     */
    fun reload() {
        scope.launch(
            errorHandler,
            block = { initStateCoroutine() }
        )
    }

    /**
     * Example: after a valid account pair (isFirstLoad true) and the valid amount 500, the first
     * call sets commissionLoaded and loads, and later calls do nothing until the input or the
     * source changes.
     */
    fun tryLoadCommission() {
        if (isFirstLoad && canSubmit && !commissionLoaded) {
            commissionLoaded = true
            loadCommission()
        }
    }

    fun goBack() {
        router.navigateBack()
    }

    // Picks the next step of the transfer by the response code.
    fun handleTransferResult(result: DepositResponse) {
        // DETP.00006 and DETP.00010 lead to OTP confirmation, six further codes lead to the
        // sending state, and any other code hides the transfer and closes the screen.
        when (result.code) {
            "DETP.00006", "DETP.00010" -> {
                selectedOperation = result
                // A missing payment id throws here, before navigating, so the exception goes to
                // the calling coroutine's handler.
                val paymentId = paymentIdHolder.value
                    ?: throw IllegalStateException("paymentId is null")
                router.navigateToOtp(
                    modelMapper.mapToConfirmation(
                        commissionInfo?.commissionAmount,
                        result,
                        paymentId,
                        source
                    )
                )
                stateLiveData.value?.let { state ->
                    stateLiveData.value =
                        state.copy(
                            errorState = ErrorState.Empty,
                            transferState = TransferState.TransferStateReady
                        )
                }
            }
            "DETP.00013", "DETP.00055", "DETP.00056", "DETP.00069", "DETP.02061", "OTPA.00000" -> {
                selectedOperation = result
                stateLiveData.value?.let { state ->
                    stateLiveData.value =
                        state.copy(
                            errorState = ErrorState.Empty,
                            transferState = TransferState.TransferStateSending
                        )
                }
            }
            else -> {
                stateLiveData.value?.let { state ->
                    stateLiveData.value =
                        state.copy(
                            errorState = ErrorState.Empty,
                            transferState = TransferState.TransferStateHidden
                        )
                }
                // closeScreen navigates to the failed screen.
                closeScreen()
            }
        }
    }

    fun onInputChanged(text: CharSequence?) {
        // Skips the update when the text equals the last stored input. Otherwise it drops loaded
        // commission and cancels pending commission and limit work, since both depend on the
        // amount.
        if (inputText != text) {
            inputText = text
            commissionLoaded = false
            cancelSourceJob()
            cancelLimitJob()
            // isInitial is false, so cleared text is validated as zero and not marked as empty.
            val inputState = validateInput(text, false)
            updateState(InputChangedReducer(inputState))
            canSubmit = inputState is AmountValidation.Valid || inputState is AmountValidation.ValidBeforeCommission
        }
    }

    /**
     * Forwards the fragment only when the router implements FragmentAware. The cast to Fragment is
     * unchecked.
     */
    override fun attach(context: Fragment) {
        if (router is FragmentAware<*>) {
            @Suppress("UNCHECKED_CAST")
            (router as FragmentAware<Fragment>).attach(context)
        }
    }

    fun selectSourceFinance(sourceFinance: FinanceNewModel) {
        this.sourceFinance = sourceFinance
        commissionLoaded = false
        cancelSourceJob()
        cancelLimitJob()
        val accountsResult = validator.checkAccounts(AccountPair(sourceFinance, targetFinance))
        // isInitial is true here, so empty input is flagged as empty and not treated as an amount
        // of zero.
        val inputState = validateInput(inputText, true)
        updateState(SourceChangedReducer(accountsResult, inputState, sourceFinance))
        canSubmit = inputState is AmountValidation.Valid || inputState is AmountValidation.ValidBeforeCommission
        // An invalid account pair sets isFirstLoad to false, which keeps tryLoadCommission from
        // loading commission for it.
        isFirstLoad = accountsResult == AccountCheckResult.VALID
        tryLoadCommission()
    }

    fun validateInput(text: CharSequence?, isInitial: Boolean): AmountValidation {
        // Unparsable or null text becomes zero, so "abc" validates as the amount 0.
        val value = text?.toString()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val isEmpty = text.isNullOrEmpty() && isInitial
        // compareTo ignores scale, so a commission computed for 100 still counts as current when
        // 100.00 is typed.
        val isCommissionActual = commissionInfo?.amount?.compareTo(value) == 0
        return validator.evaluateTransfer(
            buildAmountModel(
                value,
                isEmpty,
                isCommissionActual,
                commissionInfo?.commissionAmount,
                commissionInfo?.description
            )
        )
    }

    fun buildAmountModel(
        amount: BigDecimal,
        isEmpty: Boolean,
        isCommissionActual: Boolean,
        commissionAmount: BigDecimal?,
        commissionDescription: String?
    ): TransferData {
        val finance = sourceFinance
        // Stays null until limitInfo is loaded. toPlainString avoids exponent form, so 1E+3 is
        // passed as "1000".
        val limitError = limitInfo?.let { limitValidator.validate(it.limits, amount.toPlainString(), null) }
        return TransferData(
            finance,
            limitError,
            amount,
            isEmpty,
            isCommissionActual,
            commissionAmount ?: BigDecimal.ZERO,
            commissionDescription,
            this.commissionAmount?.let { BigDecimal(it) }
        )
    }

    /**
     * A no-op while stateLiveData holds null. The reducer always works on the latest value.
     */
    fun updateState(reducer: StateReducer) {
        stateLiveData.value?.let { state ->
            stateLiveData.value = reducer.reduce(state)
        }
    }

    /**
     * Requests limits for the deposit operation type only, with null for both remaining arguments.
     */
    suspend fun fetchDepositLimits(): LimitResult {
        val operationTypes = listOf(OperationType.DEPOSIT_OPERATION)
        return limitInteractor.rbStatefulSingleLimit(operationTypes, null, null)
    }
}
