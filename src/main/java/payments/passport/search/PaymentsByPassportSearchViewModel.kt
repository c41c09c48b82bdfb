/*
 * Drives a search for payments by passport number. Input edits update view state held in LiveData
 * and run validation, then startSearch creates a server-side search and polls it until charges
 * appear or no data is reported. Polling runs in searchJob, and each poll stores its validity key
 * in lastRequestId so handleSearchStatus can restart polling, while resetSearch cancels it. Found
 * charges go to the router as a list screen or a single-payment screen, and exit paths finish and
 * flush the audit charge meter with the session and request ids.
 */
package payments.passport.search

import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.config.ModuleMarker as Source
import app.analytics.AuditInteractor
import app.base.BaseViewModel
import app.payments.bysts.search.PaymentCardMapper as CommonUtils
import app.fragment.FragmentAware
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.net.SocketTimeoutException
import java.util.UUID
import java.util.concurrent.TimeoutException
import app.chargepay.util.Decimals
import app.payments.uin.search.domain.SearchResult as ChargeModel
import app.payments.uin.search.domain.SearchKey as ItemInput
import app.payments.uin.search.domain.SearchKeyType as ItemType
import app.payments.uin.search.domain.SearchPaymentsInteractor
import app.payments.uin.search.viewmodel.ButtonState
import app.payments.uin.search.viewmodel.InputState
import app.payments.bysts.search.SearchRouter as Router
import app.payments.uin.search.viewmodel.PaymentsBySnilsEvent as ScreenState
import app.payments.bysts.search.SearchDataMapper

class PaymentsByPassportSearchViewModel(
    private val source: Source,
    private val router: Router,
    private val inputValidator: InputValidator,
    private val searchPaymentsInteractor: SearchPaymentsInteractor,
    private val searchDataMapper: SearchDataMapper,
    private val auditInteractor: AuditInteractor,
    private val maxPayments: Int
) : BaseViewModel(), FragmentAware<Fragment> {

    /**
     * State starts on the Initial screen with no text and an Empty button. Every change copies
     * state.value, so while it is null those updates do nothing.
     */
    private val state = MutableLiveData<PaymentsByPassportSearchViewState>(
        PaymentsByPassportSearchViewState(screenState = ScreenState.Initial, inputState = InputState(null, ButtonState.Empty))
    )

    private var passportNumber: String? = null
    /**
     * A new id is generated on each startSearch, so the create call, the get calls and the audit
     * flushes of one search share it, while sessionId stays fixed for the life of the ViewModel.
     */
    private var requestId = UUID.randomUUID().toString()
    /**
     * Charges seen by the latest poll. updateCharges compares against this size to detect growth.
     */
    private val charges = arrayListOf<ChargeModel>()
    private var searchJob: Job? = null
    /**
     * Validity key of the poll in progress. It is null after resetSearch, which makes
     * handleSearchStatus ignore a FOUND status.
     */
    private var lastRequestId: String? = null
    private var formValid: Boolean = false
    private val sessionId = UUID.randomUUID().toString()

    init {
        // The meter started here is closed by finishChargeMeter in handleError, logScreenExit or
        // logSearchError.
        auditInteractor.startChargeMeter(Decimals.searchStartAmount())
    }

    /**
     * Time base for every flushed duration. It is set once at construction, so durations span the
     * screen's lifetime rather than one search.
     */
    private var startTimeMillis: Long = SystemClock.elapsedRealtime()

    override fun handleError(throwable: Throwable) {
        // A timeout does not end the flow: only the screen switches to NotFound, while the job,
        // the meter and the request id are left as they are.
        if (throwable is TimeoutException || throwable is SocketTimeoutException) {
            state.value?.let { state.value = it.copy(screenState = ScreenState.NotFound) }
        } else {
            // The mapped error's message is sanitized and passed as the meter's error code. A null
            // message is passed as null.
            val errorCode = CommonUtils.mapError(throwable).message
            auditInteractor.finishChargeMeter(null, Decimals.errorAmount(), errorCode?.let { CommonUtils.sanitize(it) })
            val durationSeconds = (SystemClock.elapsedRealtime() - startTimeMillis)
            auditInteractor.flushChargeMeter(sessionId, requestId, BigDecimal.valueOf(durationSeconds))
            router.showFatal()
            resetSearch()
        }
    }

    fun setFormValid(valid: Boolean) {
        formValid = valid
    }

    fun updatePassportNumber(number: String?) {
        passportNumber = number

        // Inside with, this is the new number. The screen resets to Initial only when the number
        // differs from the shown text, and a null number keeps the old text through the elvis
        // fallback.
        with(passportNumber) {
            if (state.value?.inputState?.text != this) {
                state.value?.run {
                    state.value = copy(screenState = ScreenState.Initial, inputState = InputState(this@with ?: inputState.text, inputState.buttonState))
                }
            }
        }

        // The validation result is itself an action reduced into state, so it runs on every call,
        // even when the text is unchanged.
        val validation = inputValidator.validate(passportNumber)
        reduceState(validation)
    }

    fun logScreenExit() {
        auditInteractor.finishChargeMeter(null, Decimals.cancelAmount(), null)
        val durationSeconds = (SystemClock.elapsedRealtime() - startTimeMillis)
        auditInteractor.flushChargeMeter(sessionId, requestId, BigDecimal.valueOf(durationSeconds))
    }

    fun logSearchError() {
        auditInteractor.finishChargeMeter(null, Decimals.successAmount(), null)
        val durationSeconds = (SystemClock.elapsedRealtime() - startTimeMillis)
        auditInteractor.flushChargeMeter(sessionId, requestId, BigDecimal.valueOf(durationSeconds))
    }

    /**
     * State goes back to Initial, the job is cancelled and the key is cleared, so a later FOUND
     * status is ignored.
     */
    fun resetSearch() {
        state.value?.let { state.value = it.copy(screenState = ScreenState.Initial) }
        searchJob?.cancel()
        lastRequestId = null
    }

    fun getPassportNumber(): String? = passportNumber

    fun getState(): MutableLiveData<PaymentsByPassportSearchViewState> = state

    fun getFormValid(): Boolean = formValid

    fun onCancel() {
        router.close()
    }

    fun onContinue() {
        logScreenExit()
        router.showResults()
    }

    fun onDismiss() {
        logScreenExit()
        resetSearch()
        router.showFinish()
    }

    fun startSearch() {
        requestId = UUID.randomUUID().toString()
        // The job is kept so that resetSearch and handleSearchStatus can cancel it.
        searchJob = scope().launch(errorHandler()) { startCreateSearchPayments(false) }
    }

    fun showInitialState() {
        reduceState(Clear)
        reduceState(CloseSearch)
    }

    /**
     * The meter is closed and the search reset before routing. More than one charge opens the list
     * screen titled from source (for example, 3 charges go through mapPayments). Otherwise the
     * first charge opens the single-payment screen. The stored charges are cleared in both cases.
     */
    fun handleCharges(newCharges: List<ChargeModel>) {
        logSearchError()
        resetSearch()

        if (newCharges.size > 1) {
            val model = searchDataMapper.mapPayments(newCharges)
            router.showPaymentByListScreen(model, source.chargesScreenTitle, maxPayments)
            charges.clear()
        } else {
            val model = searchDataMapper.mapPayment(newCharges[0])
            router.showSinglePayment(false, model, maxPayments)
            charges.clear()
        }
    }

    override fun attach(context: Fragment) {
        val childRouter = router
        // Only a router that implements FragmentAware receives the fragment.
        if (childRouter is FragmentAware<*>) {
            (childRouter as FragmentAware<Fragment>).attach(context)
        }
    }

    fun handleSearchStatus(retry: Boolean, responseId: String?) {
        // FOUND restarts polling with the stored key only while the current job is active. Any
        // other status, including null, cancels polling and reduces StartFewCharges.
        when (responseId) {
            "FOUND" -> {
                val validityKey = lastRequestId
                if (validityKey != null && searchJob?.isActive == true) {
                    searchJob?.cancel()
                    searchJob = scope().launch(errorHandler()) {
                        startGetSearchPayments(retry, validityKey)
                    }
                }
            }
            else -> {
                searchJob?.cancel()
                reduceState(StartFewCharges())
            }
        }
    }

    fun updateCharges(newCharges: List<ChargeModel>): Boolean {
        // True only when the new list is longer: 2 stored and 3 received gives true, while the
        // same count or fewer gives false. The stored list is replaced either way.
        val isChargesCountHasChanged = newCharges.size > charges.size
        charges.clear()
        charges.addAll(newCharges)
        reduceState(UpdateIdentifyViaBusGosRequestIdCount(count = charges.size))
        return isChargesCountHasChanged
    }

    fun reduceState(action: PaymentsByPassportSearchActions) {
        state.value?.run { state.value = action.reduce(this) }
    }

    suspend fun startCreateSearchPayments(isRetry: Boolean) {
        val response = searchPaymentsInteractor.createSearchPayments(requestId, listOf(ItemInput(ItemType.PASSPORT, passportNumber, isRetry)))

        when {
            // Codes 200 to 202 count as success, and on a retry a toast shows the normalized
            // number formatted into the template from source. Any other code throws.
            response.code in 200..202 -> {
                if (isRetry) {
                    passportNumber?.let { number ->
                        reduceState(Toast(CommonUtils.formatWith(source.passportMessageTemplate, CommonUtils.normalize(number))))
                    }
                }

                // A missing validity key throws IllegalStateException, which ends the job.
                startGetSearchPayments(isRetry, checkNotNull(response.data?.validityKey) { "PaymentsByPassportSearchViewModel wrong validity key" })
            }
            else -> error("PaymentsByPassportSearchViewModel illegal createSearchPayments code state")
        }
    }

    /**
     * retry selects how an empty result is handled, while isRetry takes the payments from this
     * response. Recursive polls pass only retry, so isRetry falls back to false.
     */
    suspend fun startGetSearchPayments(retry: Boolean, inputResponseId: String, isRetry: Boolean = false) {
        lastRequestId = inputResponseId

        val response = searchPaymentsInteractor.getSearchPayments(
            requestId = requestId,
            passport = passportNumber,
            validityKey = inputResponseId
        )

        val isOk = response.code in 200..202 || response.resultCode == "CHRG.00000"
        val isNoData = response.resultCode == "CHRA.00001"
        val wrongValidityKey = response.resultCode == "CHRA.01001"

        // The checks run in order: no data or isRetry first, then a wrong key, then success. A
        // no-data result code therefore wins even when the HTTP code is 200.
        if (isNoData || isRetry) {
            // Without isRetry, the charges collected by earlier polls are used.
            val resultCharges = if (isRetry) response.data?.payments ?: emptyList() else charges

            if (resultCharges.isNotEmpty()) {
                handleCharges(resultCharges)
            } else {
                logSearchError()

                // For an empty result, retry closes the search and shows the empty screen;
                // otherwise the StartFewCharges state is shown.
                if (retry) {
                    reduceState(CloseSearch)
                    router.showEmpty()
                } else {
                    reduceState(StartFewCharges())
                }
            }

            return
        } else if (wrongValidityKey) {
            error("PaymentsByPassportSearchViewModel wrong validity key")
        } else if (isOk) {
            // Any missing field throws and ends polling.
            val data = response.data ?: error("PaymentsByPassportSearchViewModel data is NULL")
            val charges = data.payments ?: error("PaymentsByPassportSearchViewModel charges is NULL")
            val responseDelay = data.retryDelay ?: error("PaymentsByPassportSearchViewModel responseDelay is NULL")

            val responseId = data.validityKey ?: error("PaymentsByPassportSearchViewModel validityKey is NULL")

            // poll again after the delay given by the server
            if (charges.isEmpty()) {
                delay(responseDelay)
                startGetSearchPayments(retry, responseId)
            } else if (updateCharges(charges)) {
                handleCharges(this.charges)
            } else {
                delay(responseDelay)
                startGetSearchPayments(retry, responseId)
            }
        } else error("PaymentsByPassportSearchViewModel else branch")
    }
}
