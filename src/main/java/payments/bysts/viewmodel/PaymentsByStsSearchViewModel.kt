/*
 * Runs a search for payments by one registration number and opens the screen for what it finds.
 * The input is checked and turned into screen actions, a search is created on the server, and its
 * validity key is polled until the payment list grows. Then the router opens a list screen or a
 * single-payment screen. Screen state lives in one LiveData and every change goes through a
 * ScreenAction's reduce. One coroutine job owns the polling: clearSearch cancels it and drops the
 * stored validity key, and onSearchResult can restart it with that key. Audit timings run from the
 * moment the view model is built, keyed by a fixed session id and a request id renewed on each
 * startSearch.
 */
package payments.bysts.viewmodel

import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.analytics.AuditInteractor
import app.analytics.AuditMetricsTracker
import app.chargepay.util.Decimals
import app.base.BaseViewModel
import app.config.ModuleMarker
import app.config.StringResources
import app.fragment.FragmentAware
import app.payments.bysts.search.InputValidator
import app.payments.bysts.search.PaymentCardMapper
import app.payments.bysts.search.SearchDataMapper
import app.payments.uin.search.domain.SearchKey
import app.payments.uin.search.domain.SearchKeyType
import app.payments.uin.search.domain.SearchResult as SearchPaymentItem
import app.payments.uin.search.domain.SearchPaymentsInteractor
import app.payments.bysts.search.SearchRouter
import app.payments.uin.search.viewmodel.ButtonState
import app.payments.uin.search.viewmodel.InputState
import app.payments.uin.search.viewmodel.PaymentsBySnilsEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.net.SocketTimeoutException
import java.util.UUID
import java.util.concurrent.TimeoutException

class PaymentsByStsSearchViewModel(
    private val source: ModuleMarker,
    private val router: SearchRouter,
    private val inputValidator: InputValidator,
    private val searchPaymentsInteractor: SearchPaymentsInteractor,
    private val searchDataMapper: SearchDataMapper,
    private val auditInteractor: AuditInteractor,
    private val maxPaymentsPerPage: Int,
    /** The document searched by (the STS, a SNILS, a driver licence) and the message that tells of its search. */
    private val keyType: SearchKeyType,
    private val messageFormat: String
) : BaseViewModel(), FragmentAware<Fragment> {

    /**
     * Holds the payments from the latest poll. Its old size tells updatePayments whether the list
     * grew, and it is emptied after the app navigates to the results.
     */
    private val selectedPayments = mutableListOf<SearchPaymentItem>()

    /**
     * The running search; cancelling it stops both the server calls and the wait between polls.
     */
    private var searchJob: Job? = null
    private val sessionId = UUID.randomUUID().toString()
    private var requestId = UUID.randomUUID().toString()
    /**
     * Runs once, at construction: it starts the charge meter and records the start time. Every
     * later duration is measured from creation, not from each startSearch. auditInteractor must be
     * an AuditMetricsTracker or the cast throws.
     */
    private val startElapsedMillis = (auditInteractor as AuditMetricsTracker).let { tracker ->
        val start = Decimals.searchStartAmount()
        tracker.startChargeMeter(start)
        SystemClock.elapsedRealtime()
    }

    val state = MutableLiveData(
        PaymentsByStsSearchViewState(
            screenState = PaymentsBySnilsEvent.Initial,
            inputState = InputState(null, ButtonState.Empty)
        )
    )

    /**
     * Set only through updateRegistrationNumber and read anew by every search request.
     */
    var registrationNumber: String? = null
        private set
    private var validityKey: String? = null

    /**
     * The fragment is passed on only when the router also implements FragmentAware; otherwise the
     * call does nothing.
     */
    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    override fun onError(throwable: Throwable) {
        // A timeout only switches the screen to NotFound and leaves the meter and the job
        // untouched. Any other error closes the meter, shows the fatal screen and clears the
        // search.
        if (
            throwable is TimeoutException ||
            throwable is SocketTimeoutException
        ) {
            state.value?.let { oldState ->
                state.value = oldState.copy(screenState = PaymentsBySnilsEvent.NotFound)
            }
        } else {
            val errorModel = PaymentCardMapper.mapError(throwable)
            val sanitizedErrorMessage =
                errorModel.message?.let { PaymentCardMapper.sanitize(it) }
            (auditInteractor as AuditMetricsTracker).finishChargeMeter(
                null,
                Decimals.errorAmount(),
                sanitizedErrorMessage
            )
            val durationMs = SystemClock.elapsedRealtime() - startElapsedMillis
            val durationMetricValue = durationMs.toBigDecimal()
            (auditInteractor as AuditMetricsTracker).flushChargeMeter(
                eventId = sessionId,
                username = requestId,
                duration = durationMetricValue
            )
            router.showFatal()
            clearSearch()
        }
    }

    fun startSearch(isFirstPage: Boolean) {
        // A fresh request id per search, so each audit flush is tagged with the search it belongs
        // to.
        requestId = UUID.randomUUID().toString()
        searchJob = launch {
            createSearchPayments(isFirstPage)
        }
    }

    fun updateRegistrationNumber(newNumber: String?) {
        registrationNumber = newNumber

        // Only a changed text resets the screen to Initial. A null newNumber keeps the old shown
        // text while registrationNumber still becomes null.
        state.value?.let { oldState ->
            if (oldState.inputState.text != newNumber) {
                state.value?.let { oldState ->
                    state.value = oldState.copy(
                        screenState = PaymentsBySnilsEvent.Initial,
                        inputState = InputState(newNumber ?: oldState.inputState.text, oldState.inputState.buttonState)
                    )
                }
            }
        }

        // The validator's action runs even when the text did not change.
        applyAction(inputValidator.validate(newNumber))
    }

    fun trackSearchSuccess() {
        auditInteractor.finishChargeMeter(null, Decimals.successAmount(), null)
        val durationMs = SystemClock.elapsedRealtime() - startElapsedMillis
        val durationMetricValue = durationMs.toBigDecimal()
        (auditInteractor as AuditMetricsTracker).flushChargeMeter(
            eventId = sessionId,
            username = requestId,
            duration = durationMetricValue
        )
    }

    /**
     * Differs from trackSearchSuccess only in the amount passed, the cancel amount.
     */
    fun trackSearchError() {
        auditInteractor.finishChargeMeter(null, Decimals.cancelAmount(), null)
        val durationMs = SystemClock.elapsedRealtime() - startElapsedMillis
        val durationMetricValue = durationMs.toBigDecimal()
        (auditInteractor as AuditMetricsTracker).flushChargeMeter(
            eventId = sessionId,
            username = requestId,
            duration = durationMetricValue
        )
    }

    fun clearSearch() {
        state.value?.let { oldState ->
            state.value = oldState.copy(screenState = PaymentsBySnilsEvent.Initial)
        }
        // Dropping validityKey stops onSearchResult from restarting the polling.
        searchJob?.cancel()
        validityKey = null
    }

    fun goBack() {
        router.close()
    }

    fun goToResults() {
        // Records success but, unlike finishSearch, leaves the search job and state as they are.
        trackSearchSuccess()
        router.showResults()
    }

    fun finishSearch() {
        trackSearchSuccess()
        clearSearch()
        router.showFinish()
    }

    fun clearInputs() {
        applyAction(ClearInput)
        applyAction(CloseMessages)
    }

    /**
     * Called from inside the polling job, so clearSearch cancels the caller's own job. Callers
     * return right after, so no further poll runs. The list must not be empty: for example, 3
     * items open the list screen and 1 item opens the single payment.
     */
    fun selectPayments(list: List<SearchPaymentItem>) {
        trackSearchSuccess()
        clearSearch()
        if (list.size > 1) {
            router.showPaymentByListScreen(
                searchDataMapper.mapPayments(list),
                (source as StringResources).paymentsListTitle,
                maxPaymentsPerPage = maxPaymentsPerPage
            )
            selectedPayments.clear()
        } else {
            val firstPayment = list[0]
            val selectedPayment = searchDataMapper.mapPayment(firstPayment)
            router.showSinglePayment(false, selectedPayment, maxPaymentsPerPage)
            selectedPayments.clear()
        }
    }

    /**
     * Replaces the stored list and reports growth only. For example, 2 stored and 3 received gives
     * true, while 2 received gives false and polling goes on.
     */
    private fun updatePayments(list: List<SearchPaymentItem>): Boolean {
        val oldSize = selectedPayments.size
        selectedPayments.clear()
        selectedPayments.addAll(list)
        applyAction(SelectedPaymentsCount(selectedPayments.size))
        return list.size > oldSize
    }

    /**
     * Does nothing while the LiveData holds no value.
     */
    fun applyAction(action: ScreenAction) {
        state.value?.let { oldState ->
            state.value = action.reduce(oldState)
        }
    }

    private suspend fun createSearchPayments(isFirstPage: Boolean) {
        val params = listOf(
            SearchKey(
                type = keyType,
                value = registrationNumber,
                subscription = isFirstPage
            )
        )
        val validityKeyResponse = searchPaymentsInteractor.createSearchPayments(
            requestId = requestId,
            keys = params
        )

        val code = validityKeyResponse.code

        // Only codes 200 to 202 go on. For example, 204 or a null code throws
        // IllegalStateException before any polling.
        if (code == null || code !in 200..202) error(
            "PaymentsByStsSearchViewModel illegal createSearchPayments code state"
        )

        // The message showing the normalized number is shown only for the first page.
        if (isFirstPage) {
            registrationNumber?.let {
                applyAction(
                    ShowMessage(
                        PaymentCardMapper.formatWith(
                            messageFormat,
                            PaymentCardMapper.normalize(it)
                        )
                    )
                )
            }
            PaymentCardMapper.clear()
        }

        searchByValidityKey(
            isFirstPage,
            validityKeyResponse.data?.validityKey ?: error("PaymentsByStsSearchViewModel NULL validity key"),
            false
        )
    }

    // Polls the search by validity key, waiting responseDelay between requests until new charges arrive
    private suspend fun searchByValidityKey(
        isFirstPage: Boolean,
        validityKeyStr: String,
        idleState: Boolean = false
    ) {
        // Stored on each poll so that onSearchResult can restart from the newest key.
        validityKey = validityKeyStr
        val chargesResponse = searchPaymentsInteractor.getSearchPayments(
            validityKeyStr,
            requestId,
            keyType,
            registrationNumber
        )
        val statusOk = chargesResponse.code in 200..202
        // Equals statusOk or resultCode "CHRG.00000". For example, code 500 with that result code
        // still counts as ok.
        val isOk = !(!statusOk && chargesResponse.resultCode != "CHRG.00000")
        val noData = chargesResponse.resultCode == "CHRA.00001"
        val wrongKey = chargesResponse.resultCode == "CHRA.01001"
        // Ends polling. With resultCode "CHRA.00001" the payments already gathered are used, in
        // idle state the response's own payments. Every call shown passes idleState false.
        if (noData || idleState) {
            val resultList = if (idleState) chargesResponse
                .data
                ?.payments
                .orEmpty()
            else selectedPayments

            if (resultList.isNotEmpty()                  ) {
                selectPayments(resultList)
            } else {
                trackSearchError()
                // An empty result on the first page goes to the empty screen; on later pages it
                // only marks the input as not found.
                if (isFirstPage) {
                    applyAction(CloseMessages)
                    router.showEmpty()
                } else {
                    applyAction(NotFoundInput())
                }
            }
            return
        }

        if (wrongKey) error("PaymentsByStsSearchViewModel wrong validity key")
        if (!isOk) error("PaymentsByStsSearchViewModel else branch")

        val data = chargesResponse.data ?: error("PaymentsByStsSearchViewModel data is NULL")
        val charges = data.payments ?: error("PaymentsByStsSearchViewModel charges is NULL")
        val responseDelay = data.retryDelay ?: error("PaymentsByStsSearchViewModel responseDelay is NULL")
        // The key returned here, not validityKeyStr, is used for the next poll.
        val validityKey = data.validityKey ?: error("PaymentsByStsSearchViewModel validityKey is NULL")

        if (charges.isNotEmpty()) {
            val changed = updatePayments(charges)
            // Navigates only when the list grew. An unchanged or smaller list falls through to
            // another poll.
            if (changed) {
                selectPayments(selectedPayments)
                return
            }
        }
        // Waits retryDelay milliseconds, then polls again with the new key.
        delay(responseDelay)
        searchByValidityKey(isFirstPage, validityKey, false)
    }

    fun onSearchResult(isFirstPage: Boolean, result: String?) {
        if (result == "FOUND") {
            validityKey?.let {
                // Restarts only a job that is still running. The pending delay is cut short and
                // the stored key is polled at once.
                if (searchJob?.isActive == true) {
                    searchJob?.cancel()
                    searchJob = launch { searchByValidityKey(isFirstPage, it, false) }
                }
            }
        } else {
            // Any result other than "FOUND", null included, stops the search and marks the input
            // as not found.
            searchJob?.cancel()
            applyAction(NotFoundInput())
        }
    }
}
