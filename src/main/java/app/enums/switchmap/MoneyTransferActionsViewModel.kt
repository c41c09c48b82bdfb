/*
 * Backs the money-transfer hub. It loads three lists of action buttons through the interactor and
 * mapper, and turns taps on them into router navigation. loadButtons fills the three LiveData
 * lists once at construction and again whenever either observed work reports success. RFB and RBD
 * transfers first compute a value in a coroutine, with transferState showing Processing until
 * navigation is requested. Navigation casts router to MoneyTransferRouter with as, so the view
 * model needs a router of that type.
 */
package app.enums.switchmap

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.config.ModuleMarker
import app.dto.switchmap.LimitInteractor
import app.finance.transfer.match.MoneyTransferInteractor
import app.fragment.FragmentAware
import app.ops.mapping.ActionType
import app.source.model.ButtonParams
import app.util.ViewUtils
import app.work.PaymentStatus
import app.work.WorkInfo
import app.work.WorkObserver
import app.work.observeWork
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class MoneyTransferActionsViewModel(
    val router: TransfersHubRouter,
    val interactor: MoneyTransferInteractor,
    val mapper: ActionMapper,
    private val limitInteractor: LimitInteractor,
    private val source: ModuleMarker
) : BaseViewModel(), WorkObserver, FragmentAware<Fragment> {

    // Invoked in onCleared() to release the work observers.
    private val actionsWork: () -> Unit = observeWork("actions_work", this)
    /**
     * These names must match the ones checked in onWorkChanged, or a successful run never triggers
     * a reload.
     */
    private val financesCardsActionsWork: () -> Unit = observeWork("finances_cards_actions_work", this)

    /**
     * Properties initialize in declaration order, so both work observers are registered before
     * this first load starts.
     */
    init {
        loadButtons()
    }

    /**
     * Each slider list starts empty and is replaced by mapped ButtonParams when loadButtons
     * completes.
     */
    val moneyTransferTemplates: MutableLiveData<List<ButtonParams>> = MutableLiveData(emptyList())
    var transferTemplates: MutableLiveData<List<ButtonParams>> = MutableLiveData(emptyList())
    var cardTemplates: MutableLiveData<List<ButtonParams>> = MutableLiveData(emptyList())
    /**
     * Processing is set synchronously on the main thread before an RFB or RBD coroutine starts, so
     * the hub shows progress immediately.
     */
    val transferState: MutableLiveData<LoadButtonsState> = MutableLiveData(LoadButtonsState.Initial)

    fun handleTransferAction(action: ButtonParams) {
        // Only the budget, legal, RFB and RBD styles act here; any other style is ignored.
        when (action.style) {
            ActionType.TRANSFER_TO_BUDGET -> (router as MoneyTransferRouter).openBudgetTransfer()
            ActionType.TRANSFER_TO_LEGAL -> (router as MoneyTransferRouter).openLegalTransfer()
            ActionType.TRANSFER_TO_RFB -> {
                transferState.value = LoadButtonsState.Processing
                // The handler receives this view model; if calculation or navigation throws, the
                // Initial reset below never runs, and the state is left to the handler.
                launch(RfbExceptionHandler(CoroutineExceptionHandler.Key, this)) {
                    // RFB passes the calculated paymentId on, RBD below its loan's repayment.
                    val paymentId = interactor.calculateRfbAmount()
                    (router as MoneyTransferRouter).openRfbTransfer(paymentId)
                    // postValue queues the reset for the main thread rather than applying it
                    // immediately as the RBD branch does.
                    transferState.postValue(LoadButtonsState.Initial)
                }
            }
            ActionType.TRANSFER_TO_RBD -> {
                transferState.value = LoadButtonsState.Processing
                launch(RbdExceptionHandler(CoroutineExceptionHandler.Key, this)) {
                    (router as MoneyTransferRouter).openRbdTransfer(interactor.calculateRbdAmount())
                    // Set at once (on the main thread), while the hub still observes, to end its progress.
                    transferState.value = LoadButtonsState.Initial
                }
            }
            else -> {}
        }
    }

    /**
     * Routes taps from the self slider: own-account transfers and exchange only.
     */
    fun handleExchangeAction(action: ButtonParams) {
        when (action.style) {
            ActionType.BETWEEN_OWN_ACCOUNTS -> (router as MoneyTransferRouter).openOwnAccounts()
            ActionType.EXCHANGE -> (router as MoneyTransferRouter).openExchange()
            else -> {}
        }
    }

    /**
     * Routes taps from the people slider to its four transfer-method screens.
     */
    fun handleTransferMethodAction(action: ButtonParams) {
        when (action.style) {
            ActionType.CLIENT_RB -> (router as MoneyTransferRouter).openRbClient()
            ActionType.BY_CARD_NUMBER -> (router as MoneyTransferRouter).openByCardNumber()
            ActionType.BY_PHONE_NUMBER -> (router as MoneyTransferRouter).openByPhone()
            ActionType.TRANSFER_BY_REQUISITES -> (router as MoneyTransferRouter).openByRequisites()
            else -> {}
        }
    }

    override fun onCleared() {
        super.onCleared()
        actionsWork()
        financesCardsActionsWork()
    }

    fun observeViewState() {
        ViewUtils.observeAdapter(
            (router as MoneyTransferRouter).navigator,
            OpenByPhoneAction
        )
    }

    fun onHomeClicked() {
        (router as MoneyTransferRouter).goHome()
    }

    fun onHelpClicked() {
        (router as MoneyTransferRouter).openHelp()
    }

    /**
     * The lists are filled one after another in a single coroutine, so an exception from an
     * earlier interactor call leaves later lists unchanged and goes to errorHandler. Because value
     * is set directly, scope must run on the main thread.
     */
    fun loadButtons() {
        scope.launch(errorHandler) {
            moneyTransferTemplates.value =
                interactor.operationsOwn().map { mapper.map(it) }
            transferTemplates.value =
                interactor.operationsPeople().map { mapper.map(it) }
            cardTemplates.value =
                interactor.operationsOrganizations().map { mapper.map(it) }
        }
    }

    /**
     * as? lets a router that is not FragmentAware skip attaching without failing.
     */
    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    /**
     * A SUCCESS from either named work reloads all three lists; other statuses and other work
     * names do nothing. Example: finances_cards_actions_work reporting SUCCESS calls loadButtons.
     */
    override fun onWorkChanged(uniqueWorkName: String, work: WorkInfo) {
        when (uniqueWorkName) {
            "actions_work", "finances_cards_actions_work" -> {
                if (work.status == PaymentStatus.SUCCESS) {
                    loadButtons()
                }
            }
        }
    }

    // The hub screen's names for the three sliders and the progress state.
    val selfActions get() = moneyTransferTemplates
    val peopleActions get() = transferTemplates
    val otherActions get() = cardTemplates
    val loadState get() = transferState

    /**
     * Each slider goes to a different handler: self to exchange, people to transfer methods, other
     * to budget, legal, RFB and RBD. The position indexes the current list directly, so a position
     * past its end throws IndexOutOfBoundsException.
     */
    fun onSelfActionClick(position: Int) = handleExchangeAction(moneyTransferTemplates.value!![position])

    fun onPeopleActionClick(position: Int) = handleTransferMethodAction(transferTemplates.value!![position])

    fun onOtherActionClick(position: Int) = handleTransferAction(cardTemplates.value!![position])

    fun onChargesBannerClick() = (router as MoneyTransferRouter).openCharges()
}
