/*
 * Runs a screen for connecting a card to a loyalty program, either cashback or travel, changing
 * the card or moving a card to the other program. Every change to the screen goes through
 * reduceState, which runs a StateReducer over the ScreenState held in stateSubject. setOperation
 * must run first, through load, notifyCardsChanged or resetState, because it sets the lateinit
 * operationType and resolves the reference card before loading cards. selectCard then fixes the
 * chosen card and its category limit and pushes the card, title, status and button states in that
 * order. Submitting picks activateCard or switchCard by operation type, and a failure is reported
 * with its key so repeat can resend it.
 */
package app.loyalty.manage.connect

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.client.di.AccountDataSource
import app.client.di.CardDataSource
import app.client.di.FinanceDependencies
import app.config.ModuleMarker
import app.config.StringResources
import app.ui.util.ViewUtils
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.loyalty.CardSource
import app.loyalty.bonus.model.CardBonusState
import app.loyalty.bonus.model.CardCategories
import app.loyalty.bonus.model.CardData
import app.loyalty.bonus.model.ManageCardData
import app.loyalty.cashback.ui.NavigationTarget
import app.loyalty.navigation.cards.CardsInteractor
import app.loyalty.manage.LoyaltyRouter
import app.loyalty.manage.LoyaltyRouterImpl
import app.loyalty.manage.RetryHandler
import app.loyalty.manage.model.CardOperationType
import app.loyalty.manage.model.CashbackCategory
import app.loyalty.manage.state.ActionWrapper
import app.loyalty.manage.state.ButtonState
import app.loyalty.manage.state.CardStateChange
import app.loyalty.manage.state.CardState
import app.loyalty.manage.state.CategoriesState
import app.loyalty.manage.state.CategoriesUpdate
import app.loyalty.manage.state.ProgramState
import app.loyalty.manage.state.ProgramUpdate
import app.loyalty.manage.state.ScreenEvent
import app.loyalty.manage.state.ScreenState
import app.loyalty.manage.state.StateReducer
import common.feature.core.navigation.runWithNavController
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyCardType
import ru.teltarel.mbdg.android.datasource.models.CardType
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import selectcard.domain.mapper.SelectCardMapper
import selectcard.domain.model.SelectCard
import java.util.UUID

/**
 * The router and source are cast to LoyaltyRouterImpl and StringResources where they are used, so
 * any other implementation passed in fails with a ClassCastException at that call.
 */
class LoyaltyManageViewModel(
    private val repository: CardSource,
    private val source: ModuleMarker,
    private val router: LoyaltyRouter,
    private val dataSource: FinanceDependencies,
    private val cashbackMapper: CardsInteractor,
    private val selectMapper: SelectCardMapper
) : BaseViewModel(), FragmentAware<Fragment> {

    /**
     * Reading this before setOperation has run throws UninitializedPropertyAccessException, and
     * submitOps, onConfirm, filteredCards and selectCard all read it.
     */
    lateinit var operationType: CardOperationType
        private set
    /**
     * The card the operation refers to, resolved from ManageCardData.cardId. It is kept apart from
     * currentCard, the card picked on screen, and is the reference that filteredCards and
     * isCardTypeCompatible compare against.
     */
    internal var selectedCard: SelectCard? = null
    internal var operationRef: String? = null
    /**
     * Kept so notifyCardsChanged can run setOperation again with the same data.
     */
    private var operationParams: ManageCardData? = null

    var currentCard: SelectCard? = null
        private set
    val stateSubject = MutableLiveData(ScreenState())

    internal var cardsByKey: Map<String, CardCategories> = mapOf()
    var cards: List<CardBonusState> = mutableListOf()
    /**
     * Stays -1 until a card with an entry in cardsByKey is selected. While it is -1,
     * updateButton's check count <= -1 is false for any count, and toggleCategory always returns
     * early.
     */
    private var maxCardCount: Int = -1

    var selectedItems: MutableList<CashbackCategory> = mutableListOf()
    /**
     * true selects the cashback texts and flags in updateTitle and updateButton, and false selects
     * the travel ones.
     */
    var isActivated = true
        private set

    fun onDoneClicked() {
        reduceState(ActionWrapper(ScreenEvent.DoneClicked))
    }

    fun openRulesDocument() = (router as LoyaltyRouterImpl).openDocument(Uri.parse("https://docs.bank.example/loyalty-program-rules.pdf"))


    fun openCardInfo() = (router as LoyaltyRouterImpl).openCardDetails(currentCard?.card?.id)

    fun setActivated(isActivated: Boolean) {
        // Only a real change reissues the three state reductions.
        if (this.isActivated != isActivated) {
            this.isActivated = isActivated
            updateTitle()
            updateStatusScreen()
            updateButton()
        }
    }

    fun activateCard(ref: String?) {
        // A null or blank ref gets a fresh UUID. So onConfirm always sends a new key, while repeat
        // reuses the key taken from the failed request.
        val key = ref.takeIf { !it.isNullOrBlank() } ?: UUID.randomUUID().toString()

        // On failure, logError stores this key as the cardId of the reported CardData, which lets
        // repeat send the request again under the same key.
        val handler = CoroutineExceptionHandler { _, throwable -> logError(key, throwable) }

        scope().launch(handler) {
            connectCard(key)
        }
    }

    fun submitOps(idempotenceKey: String) {
        // Both activate types go through activateCard and both switch types go through switchCard,
        // always with the given key.
        when (operationType) {
            CardOperationType.ACTIVATE,
            CardOperationType.ACTIVATE_ANOTHER -> activateCard(idempotenceKey)
            CardOperationType.SWITCH_CARD,
            CardOperationType.SWITCH_PROGRAM -> switchCard(idempotenceKey)
        }
    }

    fun switchCard(ref: String?) {
        val key = ref.takeIf { !it.isNullOrBlank() } ?: UUID.randomUUID().toString()

        val handler = CoroutineExceptionHandler { _, throwable -> logError(key, throwable) }

        scope().launch(handler) {
            runSwitchCard(key)
        }
    }

    fun onRetry() = ((router as LoyaltyRouterImpl).commands).runWithNavController(RetryHandler)

    /**
     * The ResetCard event goes out before setOperation. setOperation receives an ACTIVATE
     * operation with no cardId, so selectedCard becomes null, operationParams is replaced and
     * cards load again.
     */
    fun resetState() {
        currentCard = null
        selectedItems.clear()
        reduceState(ActionWrapper(ScreenEvent.ResetCard))
        setOperation(ManageCardData(operationType = CardOperationType.ACTIVATE))
    }

    fun onConfirm() {
        when (operationType) {
            CardOperationType.ACTIVATE,
            CardOperationType.ACTIVATE_ANOTHER -> activateCard(null)
            CardOperationType.SWITCH_CARD,
            CardOperationType.SWITCH_PROGRAM -> switchCard(null)
        }
    }

    /**
     * With selectedCard null, isCardTypeCompatible is false. ACTIVATE_ANOTHER then keeps every
     * card, while SWITCH_CARD and SWITCH_PROGRAM keep none. For a credit reference card,
     * ACTIVATE_ANOTHER keeps the DEBIT cards and SWITCH_CARD keeps the other CREDIT cards.
     */
    fun filteredCards(): List<CardBonusState> = when (operationType) {
        CardOperationType.ACTIVATE -> cards
        CardOperationType.ACTIVATE_ANOTHER -> cards.filter {
            !isCardTypeCompatible(it.cardType)
        }
        CardOperationType.SWITCH_CARD -> cards.filter {
            it.cardId != selectedCard?.card?.id && isCardTypeCompatible(it.cardType)
        }
        CardOperationType.SWITCH_PROGRAM -> cards.filter { it.cardId == selectedCard?.card?.id }
    }.sortedWith(CardAmountTieComparator(CardStatusComparator()))

    fun updateStatusScreen() {
        val card = cards.find { it.cardId == currentCard?.card?.id }
        // The first matching branch wins. A card whose cashback is already activated is hidden
        // even when maxCardCount is 0, and Zero is shown only for an unconnected, available card
        // with a limit of 0.
        val state = when {
            !isActivated -> CategoriesState.Hidden
            currentCard == null || card == null -> CategoriesState.Hidden
            card.cashbackActivated -> CategoriesState.Hidden
            !card.cashbackAvailable -> CategoriesState.Hidden
            maxCardCount == 0 -> CategoriesState.Zero
            else -> CategoriesState.Shown(
                cashbackMapper.mapTitle(maxCardCount),
                maxCardCount,
                selectedItems
            )
        }
        reduceState(CategoriesUpdate(state))
    }

    fun updateTitle() {
        val card = cards.find { it.cardId == currentCard?.card?.id }
        // With no matching card, the base title of the current program is used.
        val title = when (isActivated) {
            true -> when {
                card == null -> (source as StringResources).cashbackTitle
                card.cashbackActivated -> (source as StringResources).cashbackConnectedTitle
                card.cashbackAvailable -> (source as StringResources).cashbackTitle
                else -> (source as StringResources).cashbackUnavailableTitle
            }
            false -> when {
                card == null -> (source as StringResources).travelTitle
                card.travelActivated -> (source as StringResources).travelConnectedTitle
                card.travelAvailable -> (source as StringResources).travelTitle
                else -> (source as StringResources).travelUnavailableTitle
            }
        }
        val state = when (isActivated) {
            true -> ProgramState.Active(title)
            false -> ProgramState.Inactive(title)
        }
        reduceState(ProgramUpdate(state))
    }

    fun updateButton() {
        val card = cards.find { it.cardId == currentCard?.card?.id }
        // For example, with a limit of 3 and 2 activated categories this is true, and with 4
        // activated it is false. The travel branch ignores categories and checks only that a card
        // is chosen.
        val operationEnabled = currentCard != null && selectedItems.count {
            it.activated
        } <= maxCardCount
        val loyaltyEnabled = currentCard != null

        val enabled: Boolean
        val title: String

        when (isActivated) {
            true -> {
                enabled = card != null && operationEnabled && card.cashbackAvailable && !card.cashbackActivated
                // Only SWITCH_PROGRAM gets a program-specific switch title. ACTIVATE,
                // ACTIVATE_ANOTHER and SWITCH_CARD all show the connect title.
                title = when (operationType) {
                    CardOperationType.ACTIVATE,
                    CardOperationType.ACTIVATE_ANOTHER -> (source as StringResources).connectButtonTitle
                    CardOperationType.SWITCH_PROGRAM -> (source as StringResources).switchToCashbackButtonTitle
                    CardOperationType.SWITCH_CARD -> (source as StringResources).connectButtonTitle
                }
            }
            false -> {
                enabled = card != null && loyaltyEnabled && card.travelAvailable && !card.travelActivated
                title = when (operationType) {
                    CardOperationType.ACTIVATE,
                    CardOperationType.ACTIVATE_ANOTHER -> (source as StringResources).connectButtonTitle
                    CardOperationType.SWITCH_PROGRAM -> (source as StringResources).switchToTravelButtonTitle
                    CardOperationType.SWITCH_CARD -> (source as StringResources).connectButtonTitle
                }
            }
        }

        // Both states carry the same title, and only the enabled flag differs.
        val state = if (enabled) NavigationTarget.Enabled(title) else NavigationTarget.Disabled(title)

        reduceState(ButtonState(state))
    }

    /**
     * An empty list also counts as multiple, because only a size of exactly 1 gives false.
     */
    fun hasMultipleCards() = filteredCards().size != 1

    fun notifyCardsChanged() = setOperation(operationParams)

    /**
     * With as?, a router that is not FragmentAware is simply not attached.
     */
    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    fun setOperation(operation: ManageCardData?) {
        this.operationParams = operation
        // A null operation gives ACTIVATE with no ref and no reference card.
        operationType = operation?.operationType ?: CardOperationType.ACTIVATE
        operationRef = operation?.operationRef
        selectedCard = operation?.cardId?.let { cardId ->
            val accounts = dataSource.accounts()
            (dataSource.cards() as CardDataSource).findCard(cardId)?.let { card ->
                val accountSource = accounts as AccountDataSource
                // The card is mapped by the first account type found for its primary account
                val savingAccount = accountSource.findSaving(card.primaryAccountNumber)
                val creditAccount = accountSource.findCredit(card.primaryAccountNumber)
                // When both a saving and a credit account match the primary account number, the
                // saving mapping is used. Either lookup failing, or the card not being found,
                // leaves selectedCard null.
                when {
                    savingAccount != null -> selectMapper.mapSaving(card, savingAccount)
                    creditAccount != null -> selectMapper.mapCredit(card, creditAccount)
                    else -> null
                }
            }
        }

        // Cards load only after the operation fields are set, and the load runs asynchronously, so
        // cards and cardsByKey may still hold earlier data right after this returns.
        scope().launch(errorHandler()) {
            loadCards()
        }
    }

    fun selectCard(card: SelectCard) {
        currentCard = card
        selectedItems = mutableListOf()
        // Without an entry for this card, selectedItems stays empty and maxCardCount keeps
        // whatever value it had before. Mapped categories are marked available, and each one's
        // activated flag comes from isSelected.
        cardsByKey[card.card.id]?.run {
            maxCardCount = maxCategories
            selectedItems = categories.map { CashbackCategory(it.id, it.title, it.iconUrl, true, it.isSelected, it.description) }.toMutableList()
        }
        // Only SWITCH_CARD passes both the reference card and the newly picked card.
        when (operationType) {
            CardOperationType.SWITCH_CARD -> {
                val initialState =
                    CardState.SwitchCard(
                        selectedCard,
                        card,
                        (source as StringResources).switchCardTitle,
                        hasMultipleCards()
                    )
                reduceState(CardStateChange(initialState))
            }
            CardOperationType.SWITCH_PROGRAM -> {
                val initialState =
                    CardState.SwitchProgram(
                        card = card,
                        title = (source as StringResources).switchProgramTitle
                    )
                reduceState(CardStateChange(initialState))
            }
            else -> {
                val initialState = CardState.Activate(
                    (source as StringResources).chooseCardTitle,
                    card,
                    hasMultipleCards()
                )
                reduceState(CardStateChange(initialState))
            }
        }
        // These run after the card state is pushed, because each one looks up currentCard in
        // cards.
        updateTitle()
        updateStatusScreen()
        updateButton()
    }

    fun toggleCategory(item: CashbackCategory) {
        // The item must be in selectedItems, found by equals. Otherwise index is -1 and
        // selectedItems[index] throws IndexOutOfBoundsException.
        val index = selectedItems.indexOf(item)
        // Counts the activated items other than this one, then adds 1 if it is being turned on.
        // With a limit of 2 and two already on, turning a third on gives 3 > 2, and nothing
        // changes.
        var selectedItemsCount = selectedItems.filter {
            it.activated
        }.filter { selectedItems.indexOf(it) != index }.size

        val newActiveState = !selectedItems[index].activated

        selectedItemsCount += if (newActiveState) {
            1
        } else {
            0
        }

        // Ignore the toggle when it would exceed the category limit
        if (selectedItemsCount > maxCardCount) return

        // The new element copies the fields of the passed item rather than the stored element and
        // flips its activated flag.
        selectedItems[index] =
            CashbackCategory(
                item.id,
                item.name,
                item.icon,
                item.available,
                !item.activated,
                item.description
            )
    }

    /**
     * Credit and digital credit cards match LoyaltyCardType.CREDIT, and debit and digital debit
     * cards match DEBIT. Any other card type, or no reference card, gives false.
     */
    fun isCardTypeCompatible(type: LoyaltyCardType) = selectedCard?.card?.type?.let { cardType ->
        when (cardType) {
            CardType.DIGITAL_CREDIT,
            CardType.CREDIT -> type == LoyaltyCardType.CREDIT
            CardType.DIGITAL_DEBIT,
            CardType.DEBIT -> type == LoyaltyCardType.DEBIT
            else -> false
        }
    } ?: false

    /**
     * Every error delivered here becomes the same generic ErrorOccurred event.
     */
    override fun onError(throwable: Throwable) {
        reduceState(ActionWrapper(ScreenEvent.ErrorOccurred))
    }

    /**
     * The string templates turn a missing card into the text "null", and the payment system falls
     * back to PaymentSystem.None.
     */
    private fun logError(action: String, throwable: Throwable) = reduceState(
        ActionWrapper(
            ScreenEvent.SaveFailureAction(
                CardData(
                    cardId = action,
                    cardNumber = "${currentCard?.card?.cardNumber}",
                    cardExpires = "${currentCard?.card?.expirationDate}",
                    cardStyle = currentCard?.card?.let(ViewUtils::cardStyle),
                    paymentSystem = currentCard?.card?.paymentSystem ?: PaymentSystem.None
                )
            )
        )
    )

    /** The texts of the screen and its requests. */
    val resources get() = source as StringResources

    /** The bank's cards, categories and requests. */
    val cardSource get() = repository

    /**
     * Lets callers outside apply their own reducers through the same null check.
     */
    fun dispatch(reducer: StateReducer) = reduceState(reducer)

    fun getScreenState() = stateSubject

    /**
     * Screen entry point, and the same as setOperation.
     */
    fun load(data: ManageCardData?) = setOperation(data)

    fun onCardSelected(card: SelectCard) = selectCard(card)

    /** The change of a card offers the first card the program may move to. */
    fun onSwitchCardClick() = filteredCards().firstOrNull()?.cardModel?.let(::selectCard)

    /** The program row switches between cashback and travel. */
    fun onProgramClick() = setActivated(!isActivated)

    /**
     * Reloads by rerunning setOperation with the stored operationParams.
     */
    fun onCategoriesRetryClick() = notifyCardsChanged()

    fun onPrimaryClick() = onConfirm()

    /** Another card: the screen starts over to connect one. */
    fun onSecondaryClick() = resetState()

    fun getSelectedCard() = currentCard

    /**
     * The cards property already compiles to a JVM getter named getCards, so this function needs a
     * different JVM name to avoid a signature clash.
     */
    @JvmName("cardModels")
    fun getCards() = filteredCards().mapNotNull { it.cardModel }

    /** Sends the refused request again under its key. */
    fun repeat(card: CardData) = submitOps(card.cardId)

    // Applies the reducer only once a state is present
    fun reduceState(reducer: StateReducer) {
        // stateSubject starts with a ScreenState, so reducers are skipped only if its value has
        // been set to null. Setting value is LiveData's main-thread setter.
        stateSubject.value?.let {
            stateSubject.value = reducer.reduce(it)
        }
    }
}
