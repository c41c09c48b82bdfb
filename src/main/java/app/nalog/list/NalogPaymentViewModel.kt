/*
 * Drives a tax-payment screen through a chain of calls. A deep link is sent to the nalog service,
 * and a successful reply starts a lookup of the other-bank-transfer limit. That limit then feeds
 * the fetch of payable taxes, which ends in a list or an error state. All screen output goes
 * through the state LiveData, which is changed only by passing the current value through a
 * ScreenReducer. Each network step is timed under its own random id: a duration of 0 is recorded
 * first, then the elapsed time, then a result flag that is true on every error branch.
 */
package app.nalog.list

import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.config.ModuleMarker
import app.config.StringResources
import app.analytics.AuditInteractor
import app.analytics.AuditMetricsTracker
import app.base.BaseViewModel
import app.finance.directdebit.interactor.AccountInteractor
import app.dto.switchmap.LimitInteractor
import app.dto.switchmap.LimitInteractorImpl
import app.dto.switchmap.model.LimitResult
import app.bank.client.core.feature.payment.operation.nalog.CloseScreenAction
import app.bank.client.core.feature.payment.operation.nalog.NalogRouter
import app.bank.client.core.feature.payment.operation.nalog.NalogRouterImpl
import app.bank.client.core.feature.payment.operation.nalog.ShowMessageAction
import app.bank.client.core.feature.payment.operation.nalog.data.NalogInteractor
import app.bank.client.core.feature.payment.operation.nalog.data.NalogService
import app.bank.client.core.feature.payment.operation.nalog.data.NalogServiceHolder
import app.nalog.model.NalogListResultData
import app.nalog.model.ValidationStatus
import app.bank.client.core.feature.payment.operation.nalog.list.state.NalogConfirmViewModel
import app.bank.client.core.feature.payment.operation.nalog.list.state.NalogItem
import app.bank.client.core.feature.payment.operation.nalog.list.state.NalogListState
import app.bank.client.core.feature.payment.operation.nalog.list.state.NalogScreenState
import app.fragment.FragmentAware
import common.util.core.ext.handleError
import common.util.core.ext.handleErrorMessage
import common.util.core.ext.sendCommand
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.UUID
import ru.teltarel.mbdg.android.client_sdk.dto.OperationType

/**
 * Several dependencies are used only through casts to concrete types, so their declared types
 * alone don't show what is called on them.
 */
class NalogPaymentViewModel(
        private val source: ModuleMarker,
        private val interactor: NalogInteractor,
        private val limitInteractor: LimitInteractor,
        private val financeInteractor: AccountInteractor,
        private val auditInteractor: AuditInteractor,
        private val router: NalogRouter
) : BaseViewModel(), FragmentAware<Fragment> {

    /**
     * Starts non-null, in Loading with no error text. reduceState and the other updaters do
     * nothing while the value is null, so this initial value is what lets the first reducer run.
     */
    val state = MutableLiveData<NalogScreenState>(NalogScreenState(errorText = null, loadingState = NalogListState.Loading))

    override fun onError(throwable: Throwable) = reduceState(ShowErrorAction)

    fun startPayment(message: String) {
        // Hands the message to handleErrorMessage with two callbacks: one shows the error state
        // and the other leaves through goBack. loadBankTransfers calls this with the limit failure
        // code, or with an empty string when that code is null.
        handleErrorMessage(
                message,
                { reduceState(ShowErrorAction) },
                { goBack() }
        )
    }

    fun openNalog(message: String) {
        state.value?.let {
            // The copy keeps errorText and only switches to Loading before the message command is
            // queued.
            state.value = it.copy(loadingState = NalogListState.Loading)
        }
        (router as NalogRouterImpl).commandBuffer.sendCommand(ShowMessageAction(message))
    }

    fun handleDeepLink(uri: String) {
        // sendNalogRequest catches service errors itself. This handler therefore receives what
        // escapes later steps, such as the limit lookup or getFinances, and turns it into the
        // error state.
        scope.launch(CoroutineExceptionHandler { _, throwable -> onError(throwable) }) {
            sendNalogRequest(uri)
        }
    }

    /** Hands the bank the link [uri]'s draft and lists its taxes. */
    suspend fun uploadNalogsAndProcess(uri: String) = sendNalogRequest(uri)

    fun goBack() {
        state.value?.let {
            state.value = it.copy(loadingState = NalogListState.Loading)
        }
        (router as NalogRouterImpl).goBack()
    }

    /** Opens the tax [nalogId]'s details, with the day's limit it is paid within; the list stays as it was. */
    fun getNalogDetail(nalogId: String) {
        // Acts only while the list is in ShowDetails. In any other state it returns without
        // routing.
        val details = state.value?.loadingState as? NalogListState.ShowDetails ?: return
        // The current items and error text are carried into a ShowNalogsAction before the details
        // open.
        reduceState(ShowNalogsAction(details.items, state.value?.errorText))
        // An id with no match gives null, so the router then gets null for both the amount and the
        // description.
        val nalog = details.items.firstOrNull { it.id == nalogId }
        (router as NalogRouterImpl).openDetails(nalogId, nalog?.fromUrn, nalog?.nalogDescription)
    }

    /** The tax [nalogId] is paid: the list shows it as no longer to pay. */
    fun onPaymentConfirmed(nalogId: String) = updateNalogStatus(nalogId, NalogConfirmViewModel.INVALID)

    fun closeScreen() {
        (router as NalogRouterImpl).commandBuffer.sendCommand(CloseScreenAction)
    }

    fun isValid(nalog: NalogItem) = nalog.status == NalogConfirmViewModel.VALID

    /**
     * The cast is a safe cast: a router that isn't FragmentAware is simply not attached.
     */
    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    private suspend fun payNalog(fromUrn: BigDecimal?, nalogDescription: String?) {
        // Kept apart from the external id below. The audit calls are keyed by this value, the
        // service by that one.
        val nalogUuid = UUID.randomUUID().toString()
        val openTime = SystemClock.elapsedRealtime()
        (auditInteractor as AuditMetricsTracker).recordNalogViewDuration(nalogUuid, 0L)

        // Any Exception from fetchNalogs lands in the pair's second slot, so the duration below is
        // recorded on success and failure alike.
        val nalogResult = try {
            val externalUrn = UUID.randomUUID().toString()
            Pair(((interactor as NalogServiceHolder).service as NalogService).fetchNalogs(externalUrn), null)
        } catch (e: Exception) {
            Pair(null, e)
        }
        val nalogLoadDuration = SystemClock.elapsedRealtime() - openTime
        (auditInteractor as AuditMetricsTracker).recordNalogViewDuration(nalogUuid, nalogLoadDuration)
        val nalogData = nalogResult.first
        val nalogError = nalogResult.second
        when {
            nalogError != null -> {
                (auditInteractor as AuditMetricsTracker).recordNalogViewResult(nalogUuid, true)
                reduceState(ShowErrorAction)
            }
            nalogData == null -> {
                (auditInteractor as AuditMetricsTracker).recordNalogViewResult(nalogUuid, true)
                reduceState(ShowErrorAction)
            }
            else -> {
                // NALG.01006 shows an empty list with the configured error text, and NALG.00001
                // builds the list. Any other code shows the error state.
                when (nalogData.resultCode) {
                    "NALG.01006" -> {
                        (auditInteractor as AuditMetricsTracker).recordNalogViewResult(nalogUuid, false)
                        reduceState(ShowNalogsAction(emptyList(), (source as StringResources).nalogErrorText))
                    }
                    "NALG.00001" -> {
                        (auditInteractor as AuditMetricsTracker).recordNalogViewResult(nalogUuid, false)
                        showNalogs(nalogData, fromUrn, nalogDescription)
                    }
                    else -> {
                        (auditInteractor as AuditMetricsTracker).recordNalogViewResult(nalogUuid, true)
                        reduceState(ShowErrorAction)
                    }
                }
            }
        }
    }

    private suspend fun showNalogs(data: NalogListResultData, fromUrn: BigDecimal?, nalogDescription: String?) {
        val accountList = financeInteractor.getFinances()
        val hasAccounts = accountList.isNotEmpty()
        // A null data list yields an empty list rather than an error.
        val nalogs = data.data?.map {
            NalogItem(
                    id = it.nalogId,
                    description = it.purpose,
                    date = it.docDate,
                    status = when (it.status) {
                        // This when has no else, so each new ValidationStatus value needs its own
                        // branch here.
                        ValidationStatus.VALID -> NalogConfirmViewModel.VALID
                        ValidationStatus.INVALID -> NalogConfirmViewModel.INVALID
                    },
                    amount = it.sum,
                    nalogDescription = nalogDescription,
                    fromUrn = fromUrn
            )
        } ?: emptyList()

        // The taxes show either way. If getFinances returns an empty list, errorText becomes
        // noAccountsText; otherwise it is null.
        reduceState(ShowNalogsAction(nalogs = nalogs, errorText = if (hasAccounts) null else (source as StringResources).noAccountsText))
    }

    /**
     * Receives the uri from handleDeepLink and sends it together with a freshly generated external
     * id.
     */
    private suspend fun sendNalogRequest(nalogId: String) {
        val uuid = UUID.randomUUID().toString()
        val openTime = SystemClock.elapsedRealtime()
        (auditInteractor as AuditMetricsTracker).recordDeeplinkDuration(uuid, 0L)

        val result = try {
            val externalUrn = UUID.randomUUID().toString()
            Pair(((interactor as NalogServiceHolder).service as NalogService).sendNalogRequest(externalUrn, nalogId), null)
        } catch (e: Exception) {
            Pair(null, e)
        }
        val deeplinkDuration = SystemClock.elapsedRealtime() - openTime
        (auditInteractor as AuditMetricsTracker).recordDeeplinkDuration(uuid, deeplinkDuration)

        val data = result.first
        val error = result.second
        when {
            error != null -> {
                (auditInteractor as AuditMetricsTracker).recordNalogDeeplinkResult(uuid, true)
                // handleError picks between showing the error state and leaving through goBack.
                handleError(error, { reduceState(ShowErrorAction) }, { goBack() })
            }
            data == null -> {
                (auditInteractor as AuditMetricsTracker).recordNalogDeeplinkResult(uuid, true)
                reduceState(ShowErrorAction)
            }
            // Only this code continues the chain into the limit lookup and tax fetch; every other
            // reply ends in the error state.
            data.resultCode == "NALG.00000" -> {
                (auditInteractor as AuditMetricsTracker).recordNalogDeeplinkResult(uuid, false)
                loadBankTransfers()
            }
            else -> {
                (auditInteractor as AuditMetricsTracker).recordNalogDeeplinkResult(uuid, true)
                reduceState(ShowErrorAction)
            }
        }
    }

    /**
     * Acts only in the Loaded state; in every other state, including while a fetch is running, the
     * call is ignored.
     */
    fun updateNalogStatus(nalogId: String, nalogStatus: NalogConfirmViewModel) {
        state.value?.let {
            when (val nalog = it.loadingState) {
                is NalogListState.Loaded -> {
                    // Every item whose id matches gets the new status. The list is rebuilt through
                    // ShowNalogsAction, which keeps the current errorText.
                    val result = nalog.items.map { item ->
                        if (item.id == nalogId) item.copy(status = nalogStatus) else item
                    }
                    reduceState(ShowNalogsAction(result, it.errorText))
                }
                else -> {}
            }
        }
    }

    fun reduceState(screenReducer: ScreenReducer) {
        // Replaces the value with the reducer's result; a null value means the reducer never runs.
        state.value?.let { state.value = screenReducer.reduce(it) }
    }

    private suspend fun loadBankTransfers() {
        // Asks for the limit of the single operation type OTHER_BANK_TRANSFER, passing null for
        // both further arguments.
        val result = (limitInteractor as LimitInteractorImpl).rbStatefulSingleLimit(listOf(OperationType.OTHER_BANK_TRANSFER), null, null)
        when (result) {
            is LimitResult.LimitsSuccess -> {
                // The first limit with a positive available amount wins, and a null amount counts
                // as zero. For example, amounts [null, 0, 150.00, 300] skip the first two and give
                // 150.00. If no amount is positive, the result is null.
                val amountValue = result.limitData.limits.firstOrNull { (it.availableLimitAmount ?: BigDecimal.ZERO) > BigDecimal.ZERO }?.availableLimitAmount
                payNalog(amountValue, null)
            }
            is LimitResult.ErrorResult -> {
                // Here no amount is known, and the result's message becomes the description given
                // to every listed item.
                payNalog(null, result.message)
            }
            is LimitResult.FailureResult -> {
                // A failure skips the tax fetch entirely and goes to startPayment.
                startPayment(result.code.orEmpty())
            }
        }
    }
}
