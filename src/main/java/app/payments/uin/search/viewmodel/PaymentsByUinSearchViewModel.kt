/*
 * Runs a payment search by UIN. Input edits reset the screen to Idle and are validated. A search
 * press creates a search request, then polls with the returned validity key until results, an
 * error code or cancellation. Each screen update goes through applyStateChange, which runs a
 * SearchStateReducer over the current LiveData value. searchJob and currentKey are shared between
 * the polling coroutine, onSearchStatusReceived and resetSearchState. sessionId and
 * startTimeMillis are fixed at construction, while requestId changes per search; all three go to
 * the audit meter on success, failure or exit.
 */
package app.payments.uin.search.viewmodel

import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.config.ScreenSource
import app.analytics.AuditInteractor
import app.base.BaseViewModel
import app.errors.asApiError
import app.errors.formatMessage
import app.fragment.FragmentAware
import app.payments.audit.PaymentsAuditEvents
import app.payments.uin.search.domain.SearchKey
import app.payments.uin.search.domain.SearchKeyType
import app.payments.uin.search.domain.SearchPaymentsInteractor
import app.payments.uin.search.domain.SearchResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.net.SocketTimeoutException
import java.util.UUID
import java.util.concurrent.TimeoutException

class PaymentsByUinSearchViewModel(
    source: ScreenSource,
    private val router: Router,
    private val inputStateValidator: InputStateValidator,
    private val searchPaymentsInteractor: SearchPaymentsInteractor,
    private val searchDataMapper: SearchResultMapper,
    private val auditInteractor: AuditInteractor,
    private val sourceId: Int
) : BaseViewModel(), FragmentAware<Fragment> {

    /**
     * Starts as Idle with no UIN and Initial validation, and each later update is a copy of its
     * current value.
     */
    private val state: MutableLiveData<ViewState>
    private val sessionId: String = UUID.randomUUID().toString()
    /**
     * Replaced on every search press, so one search's create call, its polls and its audit flush
     * share one id.
     */
    private var requestId: String = UUID.randomUUID().toString()

    private var currentKey: String? = null
    private var searchJob: Job? = null
    private var uin: String? = null
    /**
     * Durations are measured from screen opening, not from the search press: opened at 1000 ms and
     * succeeding at 4500 ms reports 3500.
     */
    private var startTimeMillis: Long = 0

    init {
        auditInteractor.startChargeMeter(PaymentsAuditEvents.screenOpened())
        this.startTimeMillis = SystemClock.elapsedRealtime()

        this.state = MutableLiveData<ViewState>(
            ViewState(
                screen = ScreenState.Idle,
                inputState = InputState(
                    uin = null,
                    isUinValid = UinValidation.Initial
                )
            )
        )
    }

    fun onUinChanged(uin: String?) {
        this.uin = uin

        val currentInputState = this.state.value?.inputState
        // The state is rebuilt only when the text differs; a null uin keeps the previous text but
        // still sets the screen back to Idle.
        if (currentInputState != null && currentInputState.uin != uin) {
            val currentState = this.state.value
            if (currentState != null) {
                this.state.value = currentState.copy(
                    screen = ScreenState.Idle,
                    inputState = InputState(
                        uin = uin ?: currentState.inputState.uin,
                        isUinValid = currentState.inputState.isUinValid
                    )
                )
            }
        }

        // Validation runs on every call, even for unchanged text, and reads the stored uin rather
        // than the state copy.
        applyStateChange(inputStateValidator.validate(this.uin))
    }

    fun onSearchButtonPressed() {
        requestId = UUID.randomUUID().toString()

        searchJob = scope.launch(errorHandler) {
            // The screen is switched to Loading(false) before the create request is sent.
            applyStateChange(ClearLoadingReducer)

            startCreateSearchPayments()
        }
    }

    fun onSearchStatusReceived(status: String) {
        if (status == "FOUND") {
            val key = currentKey
            // FOUND is ignored while no key is known yet, for example during the create call, or
            // once the job has ended.
            if (key != null && searchJob?.isActive == true) {
                searchJob?.cancel()
                // Restarts the polling right away, accepting whatever result comes back
                searchJob = scope.launch(errorHandler) {
                    startGetSearchPayments(key, isStopAwait = true)
                }
            }
        } else {
            // Any status other than FOUND stops polling and shows the error state.
            searchJob?.cancel()
            applyStateChange(ErrorReducer())
        }
    }

    override fun attach(fragment: Fragment) {
        val currentRouter = this.router
        // Only a router that is itself FragmentAware receives the fragment; other routers ignore
        // attach.
        if (currentRouter is FragmentAware<*>) {
            @Suppress("UNCHECKED_CAST")
            (currentRouter as FragmentAware<Fragment>).attach(fragment)
        }
    }

    fun onViewCreated() {
        applyStateChange(DisableReducer)
        applyStateChange(ClearErrorReducer)
    }

    fun onCancelPressed() {
        // Cancel reports, resets and finishes; back reports and closes but does not reset the
        // search.
        reportSearchDuration()

        resetSearchState()

        router.finish()
    }

    /**
     * Returns the mutable LiveData itself, not a read-only view.
     */
    fun getState(): MutableLiveData<ViewState> {
        return this.state
    }

    fun getUin(): String? {
        return this.uin
    }

    fun onBackPressed() {
        reportSearchDuration()

        this.router.close()
    }

    fun resetSearchState() {
        // Cancels the polling
        val currentState = state.value
        if (currentState != null) {
            state.value = currentState.copy(screen = ScreenState.Idle)
        }

        // The key is cleared after cancelling, so a late FOUND status fails the null check and
        // cannot restart polling.
        searchJob?.cancel()

        currentKey = null
    }

    fun applyStateChange(changeReducer: SearchStateReducer) {
        val currentState = state.value
        // Does nothing while the LiveData holds no value.
        if (currentState != null) {
            val newState = changeReducer.reduce(currentState)
            state.value = newState
        }
    }

    suspend fun startCreateSearchPayments() {
        // Always exactly one UIN key with the flag false, even when uin is null.
        val searchKeys = listOf(SearchKey(SearchKeyType.UIN, uin, false))

        val response = searchPaymentsInteractor.createSearchPayments(requestId, searchKeys)

        val code = response.code
        // Only codes 200, 201 and 202 continue; a null or other code throws and reaches onError as
        // a non-timeout failure.
        if (code != null && code in 200..202) {
            val key = response.data?.validityKey
                ?: throw IllegalStateException("PaymentsByUinSearchViewModel NULL validity key")

            startGetSearchPayments(key, isStopAwait = false)
        } else {
            throw IllegalStateException("PaymentsByUinSearchViewModel illegal createSearchPayments code state")
        }
    }

    suspend fun startGetSearchPayments(key: String, isStopAwait: Boolean) {
        // Stored on every poll so that a FOUND status restarts with the newest key.
        currentKey = key

        val response = searchPaymentsInteractor.getSearchPayments(key, requestId, uin)

        val code = response.code
        // A 2xx code always counts as processed; a null or other code counts only when resultCode
        // is "CHRG.00000".
        val isProcessed = if (code == null || code !in 200..202) {
            response.resultCode == "CHRG.00000"
        } else {
            true
        }

        val isSuccess = response.resultCode == "CHRA.00001"
        val isWrongValidityKey = response.resultCode == "CHRA.01001"

        val results = response.data?.payments ?: emptyList()

        // Branches are checked in order, so success or a forced stop wins over everything else.
        // For example, code 200 with another resultCode and no payments falls through to the
        // processed branch and retries.
        if (isSuccess || isStopAwait) {
            if (results.isNotEmpty()) {
                onSearchSuccess(results[0])
            } else {
                applyStateChange(ErrorReducer())
            }
        } else if (isWrongValidityKey) {
            throw IllegalStateException("PaymentsByUinSearchViewModel wrong validity key")
        } else if (isProcessed) {
            // All three fields are required in this branch, even when results already arrived.
            val data = response.data ?: throw IllegalStateException("Invalid searchPayments data")
            val retryDelay = data.retryDelay ?: throw IllegalStateException("Invalid searchPayments data")
            val validityKey = data.validityKey ?: throw IllegalStateException("Invalid searchPayments data")

            if (results.isNotEmpty()) {
                onSearchSuccess(results[0])
            } else {
                // Cancelling searchJob during this wait ends the polling with a
                // CancellationException instead of another request.
                delay(retryDelay)

                startGetSearchPayments(validityKey, isStopAwait = false)
            }
        } else {
            throw IllegalStateException("PaymentsByUinSearchViewModel else branch")
        }
    }

    fun onSearchSuccess(searchResult: SearchResult) {
        // Only the first payment is shown. The meter is flushed before the reset and the
        // navigation.
        auditInteractor.finishChargeMeter(null, PaymentsAuditEvents.searchSucceeded(), null)
        auditInteractor.flushChargeMeter(
            sessionId,
            requestId,
            BigDecimal.valueOf(SystemClock.elapsedRealtime() - startTimeMillis)
        )

        resetSearchState()

        router.showPaymentByList(isNewPayment = false,
                payments = searchDataMapper.map(searchResult),
                source = sourceId)
    }

    fun reportSearchDuration() {
        auditInteractor.finishChargeMeter(null, PaymentsAuditEvents.searchClosed(), null)
        auditInteractor.flushChargeMeter(
            sessionId,
            requestId,
            BigDecimal.valueOf(SystemClock.elapsedRealtime() - startTimeMillis)
        )
    }

    override fun onError(throwable: Throwable) {
        when (throwable) {
            is TimeoutException, is SocketTimeoutException -> {
                val currentState = state.value
                if (currentState != null) {
                    state.value = currentState.copy(screen = ScreenState.Timeout)
                }
            }
            else -> {
                val message = throwable.asApiError().message
                // A null message is passed to the meter as null, without formatting.
                auditInteractor.finishChargeMeter(null, PaymentsAuditEvents.searchFailed(), message?.let { formatMessage(it) })
                auditInteractor.flushChargeMeter(
                    sessionId,
                    requestId,
                    BigDecimal.valueOf(SystemClock.elapsedRealtime() - startTimeMillis)
                )

                router.showFatal()

                // The fatal screen is opened before the state reset.
                resetSearchState()
            }
        }
    }
}
