/*
 * Runs a polling search for utility charges by one account, ELS when searchTypeValue is 0 and IPD
 * otherwise, and routes the found charges to a payment screen. launchSearch creates the search and
 * gets a validity key. performSearch then queries with that key, waits responseDelay and queries
 * again with the newly returned key, until the charge count grows or a result code ends the loop.
 * All UI state is one SearchState in stateLiveData, changed through StateReducer objects. Each
 * outcome is sent to the auditor with a per-instance sessionId and a per-launch requestId.
 */
package app.payments.zhkh.search

import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData as C
import app.config.StringResources
import app.payments.zhkh.ZhkhSearchAuditor as AuditInteractor
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.payments.zhkh.FindPaymentsResult
import app.payments.zhkh.data.SearchBranch
import app.payments.zhkh.data.SearchPaymentItem
import app.payments.zhkh.data.SearchPaymentsInteractor
import app.payments.zhkh.data.SearchPaymentsRequestItem
import app.payments.zhkh.domain.ComponentsAdapter
import app.payments.bysts.search.SearchDataMapper as ExchangeViewModel
import app.payments.uin.search.viewmodel.PaymentsBySnilsEvent
import app.payments.zhkh.domain.SearchRouter
import app.payments.zhkh.state.ElsAccountInvalid
import app.payments.zhkh.state.FieldStatus
import app.payments.zhkh.state.FieldValue
import app.payments.zhkh.state.HideForm
import app.payments.zhkh.state.IpdAccountInvalid
import app.payments.zhkh.state.PaymentsFound
import app.payments.zhkh.state.SearchState
import app.payments.zhkh.state.SetSearchType
import app.payments.zhkh.state.ShowElsError
import app.payments.zhkh.state.ShowElsForm
import app.payments.zhkh.state.ShowIpdError
import app.payments.zhkh.state.ShowIpdForm
import app.payments.zhkh.state.ShowMessages
import app.payments.zhkh.state.ShowSearchMessage
import app.payments.zhkh.state.StateReducer
import app.payments.bysts.search.PaymentCardMapper as ViewUtils
import java.math.BigDecimal
import java.net.SocketTimeoutException
import java.util.UUID
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Тип поиска [searchTypeValue]:
 * 0 - ЕЛС
 * иначе - ИПД
 */
class PaymentsByZhkhSearchViewModel(
    private val source: StringResources,
    private val router: SearchRouter,
    private val inputValidator: ComponentsAdapter,
    private val searchPaymentsInteractor: SearchPaymentsInteractor,
    private val searchDataMapper: ExchangeViewModel,
    private val auditInteractor: AuditInteractor,
    private val searchType: Int
) : BaseViewModel(), FragmentAware<Fragment> {

    /**
     * Holds the latest validity key passed to performSearch; onSearchStatus re-queries with it,
     * and resetSearch sets it to null, which makes onSearchStatus ignore a FOUND status.
     */
    private var searchKey: String? = null

    /**
     * Raw ELS input from updateElsAccount, sent only when searchTypeValue is 0; ipdAccount below
     * is used otherwise.
     */
    private var elsAccount: String? = null

    private var ipdAccount: String? = null

    /**
     * Starts at 0, so the ELS branch is used until setSearchType is called; it is separate from
     * the constructor's searchType, which is only passed to the router as the channel.
     */
    private var searchTypeValue: Int = 0

    /**
     * At most one search coroutine is kept here; every launch cancels the previous one first.
     */
    private var searchJob: Job? = null

    private val sessionId = UUID.randomUUID().toString()

    /**
     * Replaced on each launchSearch and sent with the create call and every following query;
     * onSearchStatus keeps the current value.
     */
    private var requestId = UUID.randomUUID().toString()

    /**
     * Starts non-null because reduceState and the update methods skip their changes when the value
     * is null; LiveData allows setValue, used throughout, only on the main thread.
     */
    private val stateLiveData: C<SearchState> = C(
             SearchState(
                     status = PaymentsBySnilsEvent.Initial,
                     elsField = FieldValue(null, FieldStatus.Default),
                     ipdField = FieldValue(null, FieldStatus.Default)
             )
     )

    /**
     * Holds the charges from the latest polling response; updatePayments replaces it wholesale and
     * proceedWithPayments empties it after routing.
     */
    private val payments = mutableListOf<SearchPaymentItem>()

    /**
     * Set only at construction, so every reported request time counts from creation of this view
     * model, not from the latest launch.
     */
    private var startTimeMillis: Long = SystemClock.elapsedRealtime()

    fun getElsAccount(): String? = elsAccount

    fun getIpdAccount(): String? = ipdAccount

    fun getSearchType(): Int = searchTypeValue

    fun getStateLiveData(): C<SearchState> = stateLiveData

    override fun handleError(throwable: Throwable) {
        // Timeouts only set the NotFound status and keep the current input. Any other error is
        // audited, exits the router and resets the search.
        when (throwable) {
            is TimeoutException, is SocketTimeoutException -> {
                stateLiveData.value?.let { state ->
                    stateLiveData.setValue(state.copy(status = PaymentsBySnilsEvent.NotFound))
                }
            }

            else -> {
                // The mapped error's message is sanitized before it reaches the audit record; a
                // null message is sent as null.
                val error = ViewUtils.mapError(throwable)
                auditInteractor.trackSearchResult(
                    elsCount = null,
                    result = FindPaymentsResult.ERROR,
                    errorMessage = error.message?.let { ViewUtils.sanitize(it) }
                )
                val requestTime = SystemClock.elapsedRealtime() - startTimeMillis
                auditInteractor.trackRequestTime(
                    sessionId,
                    requestId,
                    BigDecimal.valueOf(requestTime)
                )
                // The router exits before the state is reset, so the reset happens after the
                // navigation call.
                router.exit()
                resetSearch()
            }
        }
    }

    fun onClose() {
        reportNoResults()
        router.close()
    }

    /**
     * Forwards the fragment only when the router itself implements FragmentAware; otherwise
     * attaching does nothing.
     */
    override fun attach(context: Fragment) {
        if (router is FragmentAware<*>) {
            (router as FragmentAware<Fragment>).attach(context)
        }
    }

    /**
     * Both reducers run in order and each sees the state the previous one produced, so HideForm
     * wins wherever the two set the same field.
     */
    fun showElsForm() {
        reduceState(ShowElsForm)
        reduceState(HideForm)
    }

    fun showIpdForm() {
        reduceState(ShowIpdForm)
        reduceState(HideForm)
    }

    /**
     * The audit runs first, then resetSearch cancels polling and sets the status to Initial, and
     * only then does the router go back.
     */
    fun onCancel() {
        reportNoResults()
        resetSearch()
        router.back()
    }

    /**
     * Request time is elapsedRealtime minus startTimeMillis: created at 10000 ms and called at
     * 13500 ms, it reports 3500.
     */
    fun reportNoResults() {
        auditInteractor.trackSearchResult(
            elsCount = null,
            result = FindPaymentsResult.NO_RESULT
        )
        val requestTime = SystemClock.elapsedRealtime() - startTimeMillis
        auditInteractor.trackRequestTime(
                sessionId,
                requestId,
                BigDecimal.valueOf(requestTime)
        )
    }

    fun reportPaymentError() {
        auditInteractor.trackSearchResult(null, FindPaymentsResult.PAYMENT_ERROR)
        val requestTime = SystemClock.elapsedRealtime() - startTimeMillis
        auditInteractor.trackRequestTime(
                sessionId,
                requestId,
                BigDecimal.valueOf(requestTime)
        )
    }

    /**
     * Запускает новый поиск по счёту выбранного типа с новым requestId
     */
    fun launchSearch(isSnils: Boolean) {
        // A new requestId is made before the old job is cancelled, so the new search's calls all
        // carry the new id.
        requestId = UUID.randomUUID().toString()
        searchJob?.cancel()
        searchJob = scope.launch(errorHandler) {
            // searchTypeValue is read when the coroutine runs, not when launchSearch is called.
            if (searchTypeValue == 0) {
                createSearchPayments(elsAccount, isSnils, SearchBranch.ELS)
            } else {
                createSearchPayments(ipdAccount, isSnils, SearchBranch.IPD)
            }
        }
    }

    /**
     * Повторно запрашивает результаты по текущему ключу, когда статус поиска "FOUND",
     * иначе прекращает поиск и показывает ошибку
     */
    fun onSearchStatus(isSnils: Boolean, status: String?) {
        // Any other status, including null, stops the search and shows the not-found error for the
        // current type.
        if (status == "FOUND") {
            val key = searchKey
            // Nothing happens when no key is stored or no job is running, e.g. after resetSearch.
            if (key != null && searchJob?.isActive == true) {
                val branch: SearchBranch
                val account: String?
                if (searchTypeValue == 0) {
                    branch = SearchBranch.ELS
                    account = elsAccount
                } else {
                    branch = SearchBranch.IPD
                    account = ipdAccount
                }
                // The polling loop is replaced by one query with choose = true, which takes the
                // charges straight from that response.
                searchJob?.cancel()
                searchJob = scope.launch(errorHandler) {
                    performSearch(isSnils, account, key, branch, true)
                }
            }
        } else {
            searchJob?.cancel()
            if (searchTypeValue == 0) {
                reduceState(ShowElsError(source.elsNotFoundMessage))
            } else {
                reduceState(ShowIpdError(source.ipdNotFoundMessage))
            }
        }
    }

    /**
     * Создаёт поиск и по полученному ключу валидности запрашивает результаты
     */
    private suspend fun createSearchPayments(
        account: String?,
        isSnils: Boolean,
        branch: SearchBranch
    ) {
        // One request item is sent, carrying the branch, the account (possibly null) and the
        // isSnils flag.
        val createResponse = searchPaymentsInteractor.createSearchPayments(
            requestId,
            listOf(SearchPaymentsRequestItem(branch, account, isSnils))
        )
        // Only 200, 201 and 202 are accepted; error() throws IllegalStateException inside the
        // coroutine launched with errorHandler.
        if (createResponse.statusCode !in 200..202) {
            error("PaymentsByZhkhSearchViewModel illegal createSearchPayments code state")
        }
        // The search message is shown only when an account exists, but ViewUtils.clear() runs for
        // every SNILS search.
        if (isSnils) {
            if (account != null) {
                reduceState(
                    ShowSearchMessage(
                        ViewUtils.formatWith(source.searchMessageTemplate, ViewUtils.normalize(account))
                    )
                )
            }
            ViewUtils.clear()
        }
        val validityKey = createResponse.data?.validityKey
            ?: error("PaymentsByZhkhSearchViewModel NULL validity key")
        // Starts the polling loop with the key from the create response.
        performSearch(isSnils, account, validityKey, branch)
    }

    /**
     * @param [key] - ключ валидности для очередного запроса
     * @param [branch] - ЕЛС или ИПД
     * @param [choose] - брать начисления сразу из ответа
     */
    private suspend fun performSearch(
        isSnils: Boolean,
        account: String?,
        key: String,
        branch: SearchBranch,
        choose: Boolean = false,
    ) {
        // Stored on every query, so onSearchStatus always re-queries with the most recent key.
        searchKey = key
        // The branch decides which named argument carries the account; every non-ELS branch uses
        // ipdAccount.
        val searchResponse = when (branch) {
            SearchBranch.ELS -> searchPaymentsInteractor.getSearchPaymentsShort(key, requestId, elsAccount = account)
            else -> searchPaymentsInteractor.getSearchPaymentsShort(key, requestId, ipdAccount = account)
        }
        // A Boolean: true for status 200..202 or for result code CHRG.00000.
        val statusCode = (searchResponse.statusCode in 200..202) ||
                searchResponse.resultCode == "CHRG.00000"
        val notFoundCodeAfterPost = searchResponse.resultCode == "CHRA.00001"
        val paymentNotFoundCode = searchResponse.resultCode == "CHRA.01001"
        // Cases are checked in order, so notFoundCodeAfterPost or choose wins even when statusCode
        // is also true.
        when {
            notFoundCodeAfterPost || choose -> {
                // With choose, the charges come from this response (null counts as empty);
                // otherwise the charges gathered by earlier queries are used.
                val payments = if (choose){
                    searchResponse.data?.charges ?: emptyList()
                }else payments
                if (payments.isNotEmpty()) {
                    proceedWithPayments(payments)
                } else {
                    reportPaymentError()
                    if (branch == SearchBranch.ELS) {
                        if (isSnils) {
                            reduceState(HideForm)
                            router.showNotFound()
                        } else {
                            val message = source.elsNotFoundMessage
                            reduceState(ShowElsError(message))
                        }
                    } else {
                        val message = source.ipdNotFoundMessage
                        reduceState(ShowIpdError(message))
                    }
                }
            }

            paymentNotFoundCode -> {
                error("PaymentsByZhkhSearchViewModel wrong validity key")
            }

            statusCode -> {
                // All four values must be present; any null throws and ends the search.
                val data = searchResponse.data ?: error("PaymentsByZhkhSearchViewModel data is NULL")
                val charges = data.charges ?: error("PaymentsByZhkhSearchViewModel charges is NULL")
                val responseDelay = data.responseDelay ?: error("PaymentsByZhkhSearchViewModel responseDelay is NULL")
                val validityKey = data.validityKey ?: error("PaymentsByZhkhSearchViewModel validityKey is NULL")
                // With 2 stored charges, a response with 3 makes updatePayments return true and
                // routes all 3; a response with 2 waits responseDelay and queries again with the
                // new key.
                if (charges.isNotEmpty()) {
                    val stopSearch = updatePayments(charges)
                    if (stopSearch) {
                        proceedWithPayments(payments)
                    } else {
                        delay(responseDelay)
                        performSearch(isSnils, account, validityKey, branch)
                    }
                } else {
                    // An empty list leaves the stored charges unchanged and keeps polling.
                    delay(responseDelay)
                    performSearch(isSnils, account, validityKey, branch)
                }
            }

            else -> {
                error("PaymentsByZhkhSearchViewModel else branch")
            }
        }
    }

    /**
     * Only the status is reset; field values and the stored charges stay as they are.
     */
    fun resetSearch() {
        stateLiveData.value?.let { state ->
            stateLiveData.setValue(state.copy(status = PaymentsBySnilsEvent.Initial))
        }
        searchJob?.cancel()
        searchKey = null
    }

    /**
     * The reducer always gets the current state; a null state means no update.
     */
    private fun reduceState(reducer: StateReducer) {
        stateLiveData.value?.let { state ->
            stateLiveData.setValue(reducer.reduce(state))
        }
    }

    fun updatePayments(newPayments: List<SearchPaymentItem>): Boolean {
        // True only when the new list is strictly longer, so the first non-empty response after an
        // empty list (1 > 0) stops the polling at once.
        val shouldBreak = newPayments.size > payments.size
        payments.clear()
        payments.addAll(newPayments)
        reduceState(PaymentsFound(payments.size))
        return shouldBreak
    }

    fun setSearchType(newSearchType: Int) {
        searchTypeValue = newSearchType
        reduceState(SetSearchType(newSearchType))
    }

    /**
     * The field is updated only when the text differs from it; a null key keeps the old field text
     * while elsAccount becomes null.
     */
    fun updateElsAccount(key: String?) {
        elsAccount = key
        val text = elsAccount
        stateLiveData.value?.let { state ->
            if (text != state.elsField.value) {
                stateLiveData.value?.let { current ->
                    stateLiveData.setValue(
                        current.copy(
                            status = PaymentsBySnilsEvent.Initial,
                            elsField = current.elsField.copy(value = text ?: current.elsField.value)
                        )
                    )
                }
            }
        }
        // Validation runs on every call, even with unchanged text, so an invalid value is audited
        // again each time.
        val validationResult = inputValidator.validateEls(elsAccount)
        if (validationResult is ElsAccountInvalid) {
            auditInteractor.trackValidationError(FindPaymentsResult.ELS_INVALID)
        }
        reduceState(validationResult)
    }

    /**
     * Mirrors updateElsAccount for the IPD field and its validator.
     */
    fun updateIpdAccount(key: String?) {
        ipdAccount = key
        val text = ipdAccount
        stateLiveData.value?.let { state ->
            if (text != state.ipdField.value) {
                stateLiveData.value?.let { current ->
                    stateLiveData.setValue(
                        current.copy(
                            status = PaymentsBySnilsEvent.Initial,
                            ipdField = current.ipdField.copy(value = text ?: current.ipdField.value)
                        )
                    )
                }
            }
        }
        val validationResult = inputValidator.validateIpd(ipdAccount)
        if (validationResult is IpdAccountInvalid) {
            auditInteractor.trackValidationError(FindPaymentsResult.IPD_INVALID)
        }
        reduceState(validationResult)
    }

    fun showResourceMessages() {
        val button = listOf(source.firstHint, source.secondHint)
        // Shows the two hint strings, starting at index 0.
        reduceState(ShowMessages(button, 0))
    }

    /**
     * Передаёт найденные платежи в роутер:
     * [payments] - отправляются на экран списка платежей или на экран платежа
     */
    fun proceedWithPayments(payments: List<SearchPaymentItem>) {
        reportPaymentError()
        // resetSearch cancels searchJob, usually the coroutine running this call; the router calls
        // below have no suspension point, so they still run.
        resetSearch()
        // The channel is the constructor's searchType, not the ELS/IPD choice in searchTypeValue.
        val channel = searchType
        // More than one charge opens the list screen; otherwise the first item opens the single
        // payment screen.
        if(payments.size > 1){
            val searchPayments = searchDataMapper.mapPayments(payments)
            router.openPayments(
                paymentData = searchPayments,
                totalSum = source.paymentsTitle,
                fromSearch = true,
                channel = channel
            )
            // The stored list is cleared only after mapping and routing, since the argument can be
            // this same list when called from the polling path.
            this.payments.clear()
        } else {
            val searchPayment = searchDataMapper.mapPayment(payments[0])
            router.openPayment(false, searchPayment, channel)
            this.payments.clear()
        }
    }
}
