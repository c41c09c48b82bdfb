package mobile.bank.client.app.features.screens.transfers.paymentsby.search.inn

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.config.StringResources
import app.payments.uin.search.domain.SearchKey
import app.payments.uin.search.domain.SearchKeyType
import app.payments.uin.search.domain.SearchPaymentsInteractor
import app.payments.uin.search.viewmodel.SearchResultMapper
import app.payments.uin.search.viewmodel.ScreenRouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mobile.bank.client.app.features.screens.transfers.paymentsby.search.shared.ui.InnSearchEvents
import java.util.UUID

/**
 * The search of charges by INN (10 digits for a company, 12 for a person): the bank's search is
 * started, then polled until it reports the charges, and the charges found are listed.
 */
class PaymentsByInnSearchViewModel(
    private val source: StringResources,
    private val router: ScreenRouter,
    private val interactor: SearchPaymentsInteractor,
    private val mapper: SearchResultMapper,
    private val rootDestinationId: Int
) : BaseViewModel() {

    private val state = MutableLiveData(InnSearchState(InnSearchEvents.Hidden, InnSearchInputState(null, ButtonState.Empty)))
    private var requestId = UUID.randomUUID().toString()
    private var validityKey: String? = null
    private var polling: Job? = null

    fun state(): LiveData<InnSearchState> = state

    fun attach(screen: Fragment) = router.attach(screen)

    private fun inn() = state.value?.input?.text

    private fun show(event: InnSearchEvents) {
        state.value = state.value?.copy(event = event)
    }

    fun updateInput(text: CharSequence?) {
        val inn = text?.toString().orEmpty()
        val button = when {
            inn.isEmpty() -> ButtonState.Empty
            !inn.all { it.isDigit() } -> ButtonState.WithHint(source.getString("innInvalidHint"))
            inn.length == 10 || inn.length == 12 -> ButtonState.Valid
            else -> ButtonState.Invalid
        }
        state.value = InnSearchState(InnSearchEvents.Hidden, InnSearchInputState(inn, button))
    }

    /** Asks the bank to start the search, behind a wait. */
    fun processNextScreen() {
        if (state.value?.input?.buttonState != ButtonState.Valid) return
        requestId = UUID.randomUUID().toString()
        show(InnSearchEvents.ShowProgress(source.getString("innSearchStarting")))
    }

    /** The wait shows: the search starts, and the wait the user may cancel follows. */
    fun onProgressEnded() {
        launch {
            val answer = interactor.createSearchPayments(requestId, listOf(SearchKey(SearchKeyType.INN, inn(), false)))
            validityKey = answer.data?.validityKey ?: error("No validity key for the search by INN")
            show(InnSearchEvents.ShowCancelableProgress)
        }
    }

    /** The cancelable wait shows: the bank is asked until it has the charges. */
    fun onTimerEnded() {
        val key = validityKey ?: return
        polling = launch { poll(key) }
    }

    private suspend fun poll(key: String) {
        val answer = interactor.getSearchPayments(key, requestId, null, inn())
        val page = answer.data
        val charges = page?.payments.orEmpty()
        when {
            charges.isNotEmpty() -> {
                show(InnSearchEvents.ShowChargesTitle(charges.size))
                updatePollingState(false)
                router.showPaymentByList(false, ArrayList(charges.flatMap { mapper.map(it) }), rootDestinationId)
            }
            answer.resultCode == "CHRA.00001" -> show(InnSearchEvents.ShowContent)
            else -> {
                delay(page?.retryDelay ?: RETRY)
                poll(page?.validityKey ?: key)
            }
        }
    }

    /** Stops asking the bank ([isPolling] false) and closes the wait. */
    fun updatePollingState(isPolling: Boolean) {
        val job = polling
        if (isPolling || job == null || !job.isActive) return
        job.cancel()
        show(InnSearchEvents.Hidden)
    }

    /** The CHARGE_SEARCH push for this INN: the bank has ended its search. */
    fun onInnReceived(intent: Intent) {
        val inn = intent.getStringExtra("doc_value")
        val key = validityKey
        if (inn != null && inn != inn()) return
        polling?.cancel()
        if (intent.getStringExtra("charge_search_result") == "FOUND" && key != null) {
            polling = launch { poll(key) }
        } else {
            show(InnSearchEvents.ShowContent)
        }
    }

    fun onHintClicked() {
        show(InnSearchEvents.ShowDocumentExample)
        show(InnSearchEvents.Hidden)
    }

    fun navigateBack() = router.close()

    override fun onError(throwable: Throwable) {
        show(InnSearchEvents.Hidden)
        router.showFatal()
    }

    private companion object {
        const val RETRY = 1000L
    }
}
