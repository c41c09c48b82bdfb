/*
 * Drives the result screen after a digital card issue. On creation it fetches the issue status,
 * and on success waits two seconds, then requests Google Pay card details before publishing a
 * Success state. Failures publish Error. State goes out through the loadState LiveData, and
 * outcomes are reported as fail or complete to the issue auditor under eventId. The interactors,
 * router and auditor are cast to concrete implementations, which they must be.
 */
package elnorix.result.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.elnorix.issue.model.CardIssueAudit
import app.elnorix.issue.model.CardIssueAuditor
import app.elnorix.data.DigitalCardRepositoryImpl
import app.elnorix.domain.CardInteractor
import app.elnorix.domain.DigitalCardRepositoryAdapter
import app.elnorix.domain.model.CardInfo
import app.elnorix.model.DigitalCardModel
import elnorix.result.state.DigitalCardRouter
import elnorix.result.state.DigitalCardRouterImpl
import elnorix.result.state.LoadState
import elnorix.result.state.OpenMainGraphAction
import elnorix.result.state.ResultDigitalCardViewState
import googlepay.data.GooglePayRepositoryImpl
import googlepay.domain.GooglePayDataSourceContract
import googlepay.domain.GooglePayDataSource
import googlepay.domain.model.CardData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import app.productinfo.binders.isSixthDigitZero
import kotlinx.coroutines.delay

class ResultDigitalCardViewModel(
    cardModel: DigitalCardModel,
    private val navContext: ScreenNavigationContext<Fragment>,
    private val digitalCardInteractor: CardInteractor,
    private val googlePayInteractor: GooglePayDataSourceContract,
    private val router: DigitalCardRouter,
    private val audit: CardIssueAudit,
    private val eventId: String,
) : BaseViewModel() {

    /**
     * Starts with an empty view state rather than null, because setLoadState skips updates while
     * the value is null.
     */
    val loadState: MutableLiveData<ResultDigitalCardViewState> =
        MutableLiveData(ResultDigitalCardViewState())

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings.
     */
    override val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Loads the issue status of the card as soon as the view model is created
    init {
        launch {
            val response = withContext(Dispatchers.IO) {
                ((digitalCardInteractor as DigitalCardRepositoryAdapter).repository as DigitalCardRepositoryImpl).digitalCardIssueStatus(
                    cardModel.cardId,
                    cardModel.productCode,
                    cardModel.issueId,
                    cardModel.token
                )
            }
            val statusCode = response.status.code
            // Codes passing isSixthDigitZero count as success. Any other code goes to handleError.
            if (statusCode.isSixthDigitZero()) {
                delay(2000)
                // A null card leaves the state unchanged, because resolveCard does nothing for it.
                resolveCard(response.card)
            } else {
                handleError(statusCode)
            }
        }
    }

    private fun handleError(statusCode: String) {
        setLoadState(LoadState.Error)
        // Only this exact code opens the decline screen. Other codes just show Error.
        if (statusCode == "DGCR.01010") {
            launch {
                (router as DigitalCardRouterImpl).showDecline(statusCode)
            }
        }
        (audit as CardIssueAuditor).fail(eventId)
    }

    /**
     * Closing is always reported as a failed issue, even after showCard has reported completion.
     */
    fun onCloseClicked() {
        (audit as CardIssueAuditor).fail(eventId)
        (router as DigitalCardRouterImpl).navigator.runWhenStarted(OpenMainGraphAction)
    }

    fun addToGooglePay() {
        // Does nothing unless the state is Success. A null cardId is passed on as an empty string.
        val paymentSystem = (loadState.value?.loadState as? LoadState.Success)?.paymentSystem
        paymentSystem?.run {
            (router as DigitalCardRouterImpl).showAddToGooglePay(cardId.orEmpty(), cardPaymentSystem)
        }
    }

    fun openScreen(screen: Fragment) {
        navContext.attach(screen)
    }

    override fun onCleared() {
        super.onCleared()
        scope.coroutineContext.cancel()
    }

    /**
     * Failures arriving here only set Error. They neither open the decline screen nor notify the
     * auditor.
     */
    override fun handleError(throwable: Throwable) {
        setLoadState(LoadState.Error)
    }

    fun setLoadState(state: LoadState) {
        launch {
            // Returns without updating when the value is null. Each update replaces the whole view
            // state.
            loadState.value ?: return@launch
            loadState.value = ResultDigitalCardViewState(state)
        }
    }

    private fun resolveCard(cardPaymentSystem: CardInfo?) {
        cardPaymentSystem?.run {
            // The CoroutineExceptionHandler companion is the element key, so coroutines look up
            // this handler as their exception handler.
            val handler = CardErrorHandler(CoroutineExceptionHandler, this, this@ResultDigitalCardViewModel)
            scope.launch(handler) {
                val response = ((googlePayInteractor as GooglePayDataSource).repository as GooglePayRepositoryImpl).cardDetails(cardId)
                // A result code failing the check yields null data, so the card is shown without
                // Google Pay details.
                val data = response.result?.code.takeIf { it.isSixthDigitZero() }?.let { response.data }
                showCard(this@run, data)
            }
        }
    }

    fun showCard(cardPaymentSystem: CardInfo, cardData: CardData?) {
        // Also runs from CardErrorHandler, so a failed Google Pay lookup still completes the
        // audit.
        setLoadState(LoadState.Success(cardPaymentSystem, cardData))
        (audit as CardIssueAuditor).complete(eventId)
    }
}
