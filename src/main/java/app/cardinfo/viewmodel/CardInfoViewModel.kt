/*
 * Backs the card info screen with three LiveData holders: state for card, requisites and actions,
 * googlePayState for the Google Pay block, and loadState for history paging progress. The first
 * two change only through reducer or mapper objects. Construction loads requisites, starts
 * fetching card actions, builds the paged history source and registers a wallet listener that
 * onCleared removes again. Each successful actions fetch ends in updateGooglePayAction, which sets
 * the Google Pay state to loading and then runs a tokenizer or clears it. The tokenizer reports
 * back through ActionsCallback and GooglePayCallback, which choose the mapper applied next, while
 * attach passes the screen to any collaborator that implements FragmentAware.
 */
package app.cardinfo.viewmodel

import androidx.paging.Config
import androidx.paging.toLiveData
import android.net.Uri
import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.bank.client.android.core.mvi.ViewModelMapper
import app.fragment.FragmentAware
import app.source.model.ButtonParams
import googlepay.card.TokenizeListener
import app.googlepay.api.GooglePayApi
import app.ui.finance.overdraft.maps.LinkService
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.domain.CardActionsInteractor
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.domain.RepaymentInteractor
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.domain.RepaymentSource
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.domain.RequisitesInteractor
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.domain.RequisitesSource
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state.ActionsLoaded
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state.ActionsState
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state.AddToGooglePayMapper
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state.CardActionsMapper
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state.CardInfoReducer
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state.CardInfoState
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state.CardLoadState
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state.CardLoaded
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state.ClearActions
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state.GooglePayAction
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state.GooglePayPromptMapper
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state.GooglePayState
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state.MapAndClear
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state.RequisitesUpdate
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state.StartLoading
import app.finance.navigation.CreditInfoRouting
import app.finance.navigation.FinanceNavigator
import app.finance.navigation.SendMessageEvent
import belbetia.model.BelbeTia
import app.bank.client.android.userstories.authorized.mainstory.history.domain.CardStorage
import app.history.domain.HistoryItemSource
import app.history.domain.LoadState
import app.bank.client.android.userstories.authorized.mainstory.history.paging.HistoryPageDataSource
import app.history.paging.item.ActionItem
import app.bank.client.android.userstories.authorized.mainstory.model.CardItem
import app.bank.wallet.GooglePayWallet
import app.bank.wallet.WalletErrorCode
import app.bank.wallet.WalletListener
import app.bank.wallet.tokenize.callback.TokenInfo
import app.bank.wallet.tokenize.callback.TokenizeCallback
import app.bank.wallet.tokenize.callback.TokenizeError
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import common.feature.core.navigation.runWithNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.datasource.models.CardStatus
import ru.teltarel.mbdg.android.datasource.models.OperationId
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.view.CardInfoScreen

/**
 * ViewModel для списка операций по счету/карте
 */
class CardInfoViewModel(
    val cardId: String,
    val googlePayWallet: GooglePayWallet,
    val cardTokenLocalStorage: TokenizeListener,
    val router: CreditInfoRouting,
    val tokenizeGooglePayRouter: GooglePayRouting,
    val googlePayInteractor: GooglePayApi,
    val requisitesInteractor: RequisitesInteractor,
    val cardActions: LinkService,
    val repaymentInteractor: RepaymentInteractor,
    val historyInteractor: HistoryItemSource,
    val card: CardStorage
) : BaseViewModel(), FragmentAware<CardInfoScreen> {

    /**
     * Kept as one instance so that onCleared removes the same listener object that init
     * registered.
     */
    private val cardErrorListener = CardErrorListener()

    /**
     * Parent job of the history scope: cancelling it in onCleared stops all history loads, and as
     * a supervisor a failing child does not cancel its siblings.
     */
    private val historyJob = SupervisorJob()

    /**
     * Starts from a default CardInfoState because applyAction does nothing while the value is
     * null.
     */
    val state = MutableLiveData<CardInfoState>(CardInfoState())
    /**
     * Has no initial value; it is written by HistoryPageDataSource and by StateExceptionHandler.
     */
    val loadState = MutableLiveData<LoadState>()
    /**
     * Non-null from the start for the same reason as state: dispatchGooglePayAction skips the
     * mapper when the value is null.
     */
    val googlePayState = MutableLiveData<GooglePayState>(GooglePayState())

    /**
     * Assigned once in init, so it exists before any observer can read it.
     */
    lateinit var pages: LiveData<PagedList<ActionItem>>
    private val pageDataSource: HistoryPageDataSource

    /**
     * Property initialisers and init run in declaration order, so state and historyJob already
     * exist when applyAction and the history scope use them here.
     */
    init {
        // Requisites begin as the source data with no user-chosen BelbeTia, which is the null
        // argument.
        applyAction(RequisitesUpdate((requisitesInteractor as RequisitesSource).loadRequisites(cardId), null))
        // Runs asynchronously; when it finishes it triggers updateGooglePayAction.
        loadActions()
        // конфигурация пагинации: размер страницы 1, остальные параметры по умолчанию
        val config = Config(pageSize = 1)

        // отдельная область корутин для загрузки истории, ошибки сбрасывают состояние загрузки
        val historyScope = CoroutineScope(Dispatchers.IO + historyJob + StateExceptionHandler(this))

        // History for this card is read in historyScope on Dispatchers.IO, accountsStorage is a
        // fresh empty LiveData, and progress goes to loadState.
        pageDataSource = HistoryPageDataSource(
            account = cardId,
            scope = historyScope,
            cardStorage = card,
            accountsStorage = MutableLiveData(),
            requestInteractor = historyInteractor,
            loadState = loadState
        )

        pages = pageDataSource.toLiveData(config)

        (repaymentInteractor as RepaymentSource).findRepayment(cardId)?.let {
            // CardLoaded is applied only when a repayment is found for cardId; otherwise cardState
            // keeps its default, so getCurrentCard stays null.
            applyAction(CardLoaded(it))
        }
        // Registered after state exists because the listener reads it; the matching removal is in
        // onCleared.
        googlePayWallet.addListener(cardErrorListener)
    }

    /**
     * Reloads the source requisites and drops any user-chosen ones.
     */
    fun resetRequisites() = setRequisites(null)

    fun openCardSettings() = (router as FinanceNavigator).openCardScreen(cardId)

    /**
     * Parses the fixed NOTIFICATION_OFFERS address and hands the Uri to the router.
     */
    fun openBranches() = Uri.parse(NOTIFICATION_OFFERS).let {
        (router as FinanceNavigator).openUri(it)
    }

    fun setActionsEnabled(enabled: Boolean) {
        (cardActions as CardActionsInteractor).actionsEnabled = enabled
    }

    /**
     * The parameter shadows the cardId property, and the parameter is what goes to tokenization;
     * the payment system comes from the card held in the AddToWallet state.
     */
    fun addCardToGooglePay(cardId: String) {
        val action = googlePayState.value?.action
        // Any other state, including a null value, is only logged.
        if (action is GooglePayAction.AddToWallet) {
            action.card?.let {
                (tokenizeGooglePayRouter as GooglePayRouter).startTokenization(cardId, it.details.data.paymentSystem)
            }
        } else {
            Timber.e("Unexpected google pay action call from the incorrect state ${action?.javaClass ?: "NullState"}")
        }
    }

    fun openProductInfo(link: String) {
        (router as FinanceNavigator).openProductInfo(link)
    }

    fun openOperation(uid: String) {
        (router as FinanceNavigator).openHistoryDetails(uid)
    }

    /**
     * Undoes init: removes the wallet listener and cancels all history coroutines through their
     * parent job.
     */
    override fun onCleared() {
        super.onCleared()
        googlePayWallet.removeListener(cardErrorListener)
        historyJob.cancel()
    }

    /**
     * Refetches actions, which also recomputes the Google Pay state, and resets requisites;
     * history pages are refreshed separately by loadPages.
     */
    fun refresh() {
        loadActions()
        setRequisites(null)
    }

    /**
     * StartLoading is dispatched first, then ClearActions unless there is a loaded card, loaded
     * actions and an available wallet. Example: an ACTIVE Visa card starts the tokenizer, while a
     * non-ACTIVE card, or a card on a payment system other than MasterCard or Visa, clears the
     * Google Pay state.
     */
    fun updateGooglePayAction() {
        dispatchGooglePayAction(StartLoading())
        val currentState = state.value
        val card = getCurrentCard()

        val actions = when (val actions = currentState?.actionsState) {
            is ActionsState.Loaded -> actions.actions
            else -> null
        }
        if (card != null && actions != null && googlePayWallet.isAvailable()) {
            // Both callbacks capture the card and the actions list as they are now, so later state
            // changes do not alter what they show.
            GooglePayTokenizer(card.details.data, googlePayInteractor, ActionsCallback(card, actions), googlePayWallet, GooglePayCallback(card, actions)).apply {
                if (cardData.status == CardStatus.ACTIVE && (cardData.paymentSystem == PaymentSystem.MasterCard || cardData.paymentSystem == PaymentSystem.Visa)) {
                    start()
                } else {
                    dispatchGooglePayAction(ClearActions())
                }
            }
        } else {
            dispatchGooglePayAction(ClearActions())
        }
    }

    /**
     * Returns null until cardState is Loaded.
     */
    fun getCurrentCard(): CardItem? {
        return when (val cardState = state.value?.cardState) {
            is CardLoadState.Loaded -> cardState.info.card
            else -> null
        }
    }

    fun isActionsEnabled(): Boolean = (cardActions as CardActionsInteractor).actionsEnabled

    fun openMain() {
        (router as FinanceNavigator).navigateBack()
    }

    /**
     * Opposite of confirmRequisites: actions are disabled before the refetch, and the chosen
     * requisites are cleared.
     */
    fun cancelRequisites() {
        setActionsEnabled(false)
        loadActions()
        setRequisites(null)
    }

    /**
     * Fetch errors go to ViewModelExceptionHandler, which applies ShowError; on success the
     * actions are applied first so that updateGooglePayAction finds them in state.
     */
    fun loadActions() {
        scope.launch(ViewModelExceptionHandler(this)) {
            val actions = cardActions.fetchLinks(cardId)
            applyAction(ActionsLoaded(actions))
            updateGooglePayAction()
        }
    }

    /**
     * Refreshes the paged history through its data source; the call runs in this ViewModel's own
     * launch, not in historyScope.
     */
    fun loadPages() {
        launch {
            pageDataSource.refresh()
        }
    }

    /**
     * The message is delivered as a SendMessageEvent through the router's navigation context.
     */
    fun showMessage(title: String, text: String) {
        ((router as FinanceNavigator).navigationContext).runWithNavController(
            SendMessageEvent(text, title)
        )
    }

    /**
     * The source requisites are always reloaded; the argument sets only the user-chosen part, and
     * null clears it.
     */
    fun setRequisites(requisites: BelbeTia?) {
        applyAction(RequisitesUpdate((requisitesInteractor as RequisitesSource).loadRequisites(cardId), requisites))
    }

    /**
     * The mapper runs inside launch and its result is written with setValue, which LiveData allows
     * only on the main thread; a null current value is left as is.
     */
    fun dispatchGooglePayAction(mapper: ViewModelMapper<GooglePayState>) {
        launch {
            googlePayState.value?.let { googlePayState.setValue(mapper.map(it)) }
        }
    }


    /**
     * Reads and replaces state synchronously on the calling thread; if state has no value, the
     * action is dropped.
     */
    fun applyAction(action: CardInfoReducer) {
        val currentState = state.value?: return
        state.setValue(action.reduce(currentState))
    }

    /**
     * The fallback used when tokenization fails or the wallet reports an error, and also when
     * ActionsCallback fires.
     */
    fun showCardActions(card: CardItem, actions: List<ButtonParams>) =
        dispatchGooglePayAction(MapAndClear(CardActionsMapper(card, actions), ClearActions()))

    /**
     * Enables actions before the refetch, unlike cancelRequisites, then stores the confirmed
     * requisites together with the reloaded source data.
     */
    fun confirmRequisites(requisites: BelbeTia) {
        setActionsEnabled(true)
        loadActions()
        applyAction(RequisitesUpdate((requisitesInteractor as RequisitesSource).loadRequisites(cardId), requisites))
    }

    /**
     * Each collaborator is attached only if it implements FragmentAware. The wallet gets the
     * result of context.requireActivity() cast to MainActivity, and that cast throws if the host is another
     * type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun attach(context: CardInfoScreen) {
        // The is-checks test only for FragmentAware, not its type argument, so the casts to a
        // specific FragmentAware type are unchecked.
        when (router) {
            is FragmentAware<*> -> (router as FragmentAware<CardInfoScreen>).attach(context)
        }
        when (tokenizeGooglePayRouter) {
            is FragmentAware<*> -> (tokenizeGooglePayRouter as FragmentAware<CardInfoScreen>).attach(context)
        }
        when (googlePayWallet) {
            is FragmentAware<*> -> (googlePayWallet as FragmentAware<MainActivity>).attach(context.requireActivity() as MainActivity)
        }
    }

    /**
     * Handed to the tokenizer; when it fires, the captured card actions are shown.
     */
    private inner class ActionsCallback(
        @JvmField
        val card: CardItem,
        @JvmField
        val actions: List<ButtonParams>
    ): ActionsListener {

        override fun onAction() {
            showCardActions(card, actions)
        }
    }

    /**
     * Receives the tokenization result for one card and its actions list and chooses the Google
     * Pay mapper.
     */
    inner class GooglePayCallback(
        @JvmField
        val card: CardItem,
        @JvmField
        val actions: List<ButtonParams>
    ) : TokenizeCallback {
         /**
          * The parameter card shadows the field, which is reached as this.card. Non-null token
          * info selects AddToGooglePayMapper. With null token info, the current state's loaded
          * actions are checked rather than the captured list: if one has ADD_TO_WALLET,
          * GooglePayPromptMapper is chosen, and otherwise CardActionsMapper.
          */
         override fun onSuccess(card: TokenInfo?) {
            val mapper = if (card != null) {
                AddToGooglePayMapper(this.card, actions)
            } else {
                val promptCase = (state.value?.actionsState as? ActionsState.Loaded)
                    ?.actions?.any { it.action == OperationId.ADD_TO_WALLET } == true
                if (promptCase) {
                    GooglePayPromptMapper(this.card, actions)
                } else {
                    CardActionsMapper(this.card, actions)
                }
            }
            dispatchGooglePayAction(MapAndClear(mapper, ClearActions()))
        }

        /**
         * Any tokenization error falls back to the plain card actions.
         */
        override fun onError(error: TokenizeError) {
            showCardActions(card, actions)
        }
    }

    /**
     * Stays registered with the wallet from init until onCleared.
     */
    private inner class CardErrorListener : WalletListener {
        override fun onError(errorCode: WalletErrorCode) {
            val currentState = state.value
            // Falls back to the card actions only when the wallet is no longer available and both
            // card and actions are loaded; in every other case the error is ignored.
            if (currentState != null && !googlePayWallet.isAvailable()) {
                val card = (currentState.cardState as? CardLoadState.Loaded)?.info?.card
                val actions = (currentState.actionsState as? ActionsState.Loaded)?.actions
                if (card != null && actions != null) {
                    showCardActions(card, actions)
                }
            }
        }

        /**
         * Any change in wallet data re-runs the whole Google Pay check.
         */
        override fun onDataChanged() {
            updateGooglePayAction()
        }
    }

}

/**
 * Address opened by openBranches.
 */
private const val NOTIFICATION_OFFERS = "https://www.bank.example/otdeleniya"
