/*
 * Drives a travel loyalty screen. onLoyaltyLoaded takes a LoyaltyModel, builds the card list from
 * the card and account stores, picks a current card, and pushes header, categories, card list and
 * footer into LiveData through reducers. loadCardData then fetches rules and actions for one card
 * in a coroutine that replaces any earlier load, and their responses set turnover, rules, footer
 * and the visibility of extra controls. The button handlers read currentLoyaltyModel and pass its
 * ids to the router, so they need a prior onLoyaltyLoaded that reached the active-card branch, or
 * a selectCard call.
 */
package app.loyalty.cashback.viewmodel

import android.net.Uri

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.math.BigDecimal
import java.util.UUID

import timber.log.Timber

import app.StringsSource
import app.analytics.AuditInteractor
import app.base.BaseViewModel
import app.ui.util.isEqualTo
import app.data.DataSource
import app.fragment.FragmentAware
import app.loyalty.navigation.LoyaltyNavigator as LoyaltyNavigation
import app.loyalty.navigation.SelectedCardState
import app.loyalty.manage.model.CardOperationType as ManageCardAction
import app.loyalty.navigation.cards.CardsInteractor as TravelLoyaltyMapper
import app.loyalty.cashback.model.CategoriesData
import app.loyalty.bonus.model.DeactivateProgram as LoyaltyProgramData
import app.loyalty.bonus.model.ManageCardData
import app.loyalty.cashback.ui.AnotherCardReducer
import app.loyalty.cashback.ui.AnotherCardState
import app.loyalty.cashback.ui.CardsState
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.CardsListState
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.TravelCardsState
import app.loyalty.cashback.ui.TravelReducer
import app.loyalty.cashback.ui.CategoriesRetryReducer
import app.loyalty.cashback.ui.CategoriesRetryState
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.TravelState
import app.loyalty.cashback.ui.DisconnectReducer
import app.loyalty.cashback.ui.FooterReducer
import app.loyalty.cashback.ui.FooterState
import app.loyalty.cashback.ui.HeaderReducer
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.HeaderState
import app.loyalty.cashback.ui.ResetReducer
import app.loyalty.cashback.ui.RulesReducer
import app.loyalty.cashback.ui.RulesState
import app.loyalty.cashback.ui.SwitchProgramStateReducer
import app.loyalty.cashback.ui.TurnoverState
import app.loyalty.cashback.ui.TurnoverStateReducer
import app.loyalty.cashback.ui.ViewStateReducer
import app.loyalty.cashback.ui.VisibilityState
import app.loyalty.network.success
import app.payment.mapper.CardPresentationMapper
import app.payment.model.CardPresentationModel
import app.common.handleError
import selectcard.domain.mapper.SelectCardMapper

import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyAction
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyActionsResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyProgram
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyRulesResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyStatus
import ru.teltarel.mbdg.android.client_sdk.services.LoyaltyService
import ru.teltarel.mbdg.android.datasource.models.CardLoyaltyModel
import ru.teltarel.mbdg.android.datasource.models.LoyaltyModel

/**
 * [androidx.lifecycle.ViewModel] для экрана программы лояльности авиатранспорта.
 *
 * Позволяет следующие действия:
 * * Открыть ссылку по значению URI
 * * Подключить карту
 * * Сменить карту
 * * Подключить другую карту
 * * Сменить кэшбэк на авиа
 * * Открыть справку
 * * Загрузить данные о картах пользователя
 * * Загрузить действия над программой лояльности
 *
 */
class TravelLoyaltyViewModel(
    private val source: StringsSource,
    val api: LoyaltyService,
    private val dataSource: DataSource,
    private val cardMapper: CardPresentationMapper,
    private val mapper: TravelLoyaltyMapper,
    private val selectMapper: SelectCardMapper,
    private val interactor: SelectedCardState,
    val router: LoyaltyNavigation,
    private val auditInteractor: AuditInteractor
) : BaseViewModel(),
    FragmentAware<Fragment> {

    /**
     * Holds the whole screen state. Every change goes through applyStateChange or an in-place
     * copy, and both act only while the value is non-null, which the initial TravelState()
     * provides.
     */
    val state: MutableLiveData<TravelState> = MutableLiveData(TravelState())
    /**
     * Replaced only in onLoyaltyLoaded's active-card branch, and only while its current value is
     * non-null.
     */
    val cardsState: MutableLiveData<TravelCardsState> = MutableLiveData(TravelCardsState(CardsListState.Idle))
    /**
     * Last model passed to onLoyaltyLoaded; its totalBonus feeds the header and categories. It is
     * lateinit, so selectCard before any onLoyaltyLoaded throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var travelModel: LoyaltyModel
    /**
     * Card whose rules and actions are shown. It is set by onLoyaltyLoaded's active branch and by
     * selectCard, and read by every router action and by onRulesLoaded.
     */
    private lateinit var currentLoyaltyModel: CardLoyaltyModel
    /**
     * Keyed by cardId, holding only loyalties whose card exists in the card store. selectCard
     * looks entries up by the id of a presentation item.
     */
    private val cardModelsById = mutableMapOf<String, CardLoyaltyModel>()
    /**
     * Display order of the cards; the card matching interactor.cardId is moved to index 0.
     * selectCard's position indexes this list.
     */
    private val cardItems = mutableListOf<CardPresentationModel>()
    /**
     * The running rules-and-actions load. It is cancelled before each new one so responses for a
     * previously chosen card cannot overwrite the state.
     */
    private var loadJob: Job? = null

    /**
     * Открыть ссылку.
     *
     * @param link ссылка
     */
    fun openLink(link: String) {
        Uri.parse(link).run(router::openUri)
    }

    /**
     * Подключить кэшбэк на авиа.
     */
    fun connectTravel() {
        // The !! operators throw NullPointerException when loyaltyId or cardId is null, unlike the
        // manage actions below, which pass the nullable ids on as they are.
        router.openDetach(
            LoyaltyProgramData(
                currentLoyaltyModel.loyaltyId!!,
                currentLoyaltyModel.cardId!!,
                LoyaltyProgram.TRAVEL
            )
        )
    }

    /**
     * Открыть экран справки по авиа перелетам.
     */
    fun openHelp() {
        openLink(source.travelLoyaltyLink)
    }

    /**
     * Подключить другую карту.
     */
    fun activateAnotherCard() {
        // This and the other openManage calls differ only in the operation type; cardId and
        // loyaltyId may be null here.
        router.openManage(
            ManageCardData(
                currentLoyaltyModel.cardId,
                currentLoyaltyModel.loyaltyId,
                true,
                ManageCardAction.ACTIVATE_ANOTHER
            )
        )
    }

    /**
     * Подключить карту.
     */
    fun activateCard() {
        router.openManage(
            ManageCardData(
                currentLoyaltyModel.cardId,
                currentLoyaltyModel.loyaltyId,
                true,
                ManageCardAction.ACTIVATE
            )
        )
    }

    /**
     * Сменить карту.
     */
    fun switchCard() {
        router.openManage(
            ManageCardData(
                currentLoyaltyModel.cardId,
                currentLoyaltyModel.loyaltyId,
                true,
                ManageCardAction.SWITCH_CARD
            )
        )
    }

    /**
     * Выполнить загрузку данных по выбранной карте.
     */
    fun refreshCard() {
        // Without a loyaltyId nothing happens. Otherwise the retry control goes back to Idle
        // before the reload, which resets the other sections again.
        val packageUid = currentLoyaltyModel.loyaltyId ?: return
        applyStateChange(CategoriesRetryReducer(CategoriesRetryState.Idle))
        loadCardData(packageUid)
    }

    /**
     * Сменить кэшбэк на авиа.
     */
    fun switchProgram() {
        router.openManage(
            ManageCardData(
                currentLoyaltyModel.cardId,
                currentLoyaltyModel.loyaltyId,
                true,
                ManageCardAction.SWITCH_PROGRAM
            )
        )
    }

    /**
     * Выполнить загрузку действий над программой лояльности авиатранспорта.
     */
    fun loadActions() {
        // Not stored in loadJob and launched without errorHandler, so it runs alongside any card
        // load, and both may apply action reducers.
        scope().launch {
            val response = api.getActions(currentLoyaltyModel.loyaltyId!!).responseDto
            onActionsLoaded(response)
        }
    }

    /**
     * The fragment reaches the router only if the router itself implements FragmentAware;
     * otherwise the call does nothing.
     */
    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    /**
     * Выбрать другую карту.
     *
     * @param position позиция в списке
     */
    fun selectCard(position: Int) {
        // A position outside cardItems throws IndexOutOfBoundsException. An item with no entry in
        // cardModelsById makes the call return without changes.
        val itemAtPosition = cardItems[position]
        val loyaltyModel = cardModelsById[itemAtPosition.id] ?: return
        loyaltyModel.loyaltyId?.let(::loadCardData)
        val amount = travelModel.totalBonus
        val categoriesData = CategoriesData(amount, loyaltyModel)
        // Categories combine the program-wide travelModel.totalBonus with the chosen card's
        // loyalty model.
        val viewState = mapper.mapCategories(categoriesData, null).run(CardsState::Activated)
        applyStateChange(ViewStateReducer(viewState))
        // Assigned after loadCardData is started. onRulesLoaded reads this field when the response
        // arrives, not the model the load began with.
        currentLoyaltyModel = loyaltyModel
    }

    private fun applyStateChange(stateChanges: TravelReducer) {
        // Each reducer maps the previous TravelState to the next one. A null value skips the
        // change silently.
        state.value?.let { previousState -> state.value = stateChanges.reduce(previousState) }
    }

    /**
     * Used for exceptions during a card load: it shows retry with the error text and returns
     * turnover and rules to their loading states.
     */
    private fun onLoadError(error: Throwable) {
        applyStateChange(CategoriesRetryReducer(CategoriesRetryState.Available(source.loadErrorText)))
        applyStateChange(TurnoverStateReducer(TurnoverState.LoadingTurnoverState))
        applyStateChange(RulesReducer(RulesState.LoadingState))
        Timber.e(error)
    }

    /**
     * Unlike onLoadError, this touches only the retry state and leaves turnover and rules as they
     * are.
     */
    override fun onError(error: Throwable) {
        applyStateChange(CategoriesRetryReducer(CategoriesRetryState.Available(source.loadErrorText)))
        Timber.e(error)
    }

    private fun onActionsLoaded(response: LoyaltyActionsResponseDto?) {
        // The code is null when the response or its result is missing; the true branch runs only
        // when the success extension yields true.
        val statusCode = response?.result?.code
        val actions = response?.data?.actions
        // A successful response with null actions changes nothing, so the hidden defaults set in
        // loadCardData remain.
        when (statusCode.success) {
            true -> actions?.forEach { action ->
                when (action) {
                    LoyaltyAction.CONNECT_ANOTHER_CARD -> applyStateChange(
                        AnotherCardReducer(AnotherCardState.Visible(false))
                    )
                    // Example: [SWITCH_TO_ANOTHER_CARD] alone gives Visible(true). With
                    // CONNECT_ANOTHER_CARD also present, both entries set Visible(false), whatever
                    // their order.
                    LoyaltyAction.SWITCH_TO_ANOTHER_CARD -> {
                        val containsConnectAction =
                            actions.contains(LoyaltyAction.CONNECT_ANOTHER_CARD)
                        applyStateChange(AnotherCardReducer(AnotherCardState.Visible(!containsConnectAction)))
                    }
                    LoyaltyAction.SWITCH_TO_CASHBACK -> applyStateChange(
                        SwitchProgramStateReducer(VisibilityState.Visible)
                    )
                    LoyaltyAction.DISCONNECT -> applyStateChange(
                        DisconnectReducer(VisibilityState.Visible)
                    )
                    else -> {
                    }
                }
            }
            else -> {
                // On failure the retry text appears, while the action controls keep the hidden
                // defaults from loadCardData.
                applyStateChange(CategoriesRetryReducer(CategoriesRetryState.Available(source.loadErrorText)))
            }
        }
    }

    private fun onRulesLoaded(response: LoyaltyRulesResponseDto?) {
        val statusCode = response?.result?.code
        when {
            // Both the success code and a non-null response are needed, but response.data may
            // still be null and goes to the mappers as it is.
            statusCode.success && response != null -> {
                val categories = mapper.mapTurnover(currentLoyaltyModel, response.data)
                val rules = mapper.mapRules(response.data, currentLoyaltyModel)
                // A null turnover mapping leaves the section in LoadingTurnoverState rather than
                // Available.
                val turnoverState =
                    categories?.run(TurnoverState::Available)
                        ?: TurnoverState.LoadingTurnoverState
                applyStateChange(TurnoverStateReducer(turnoverState))
                applyStateChange(RulesReducer(RulesState.Loaded(rules)))
                // The footer link comes from the rules data and is null when data or link is
                // absent.
                val footerState = FooterState.Available(response.data?.link)
                applyStateChange(FooterReducer(footerState))
            }
            else -> {
                // On failure the rules state is left as loadCardData set it before the request.
                applyStateChange(CategoriesRetryReducer(CategoriesRetryState.Available(source.loadErrorText)))
                applyStateChange(TurnoverStateReducer(TurnoverState.LoadingTurnoverState))
            }
        }
    }

    /**
     * Загрузить данные по карьте пользователя.
     *
     * @param packageUid идентификатор продукта
     */
    private fun loadCardData(packageUid: String) {
        // Sections are reset before the request: turnover and rules to their error states, retry
        // to Idle, the another-card, switch and disconnect controls to hidden. The responses then
        // re-enable only what applies.
        state.value?.let { previousState ->
            state.value = previousState.copy(
                turnoverState = TurnoverState.ErrorTurnoverState,
                rulesState = RulesState.ErrorState,
                retryState = CategoriesRetryState.Idle,
                anotherCardState = AnotherCardState.UnavailableAnotherCardState,
                switchProgramState = VisibilityState.Hidden,
                disconnectState = VisibilityState.Hidden
            )
        }
        loadJob?.cancel()
        // Rules and actions are fetched one after the other, so an exception from getRules means
        // getActions is never called.
        loadJob = scope().launch(errorHandler()) {
            try {
                onRulesLoaded(api.getRules(packageUid).responseDto)
                onActionsLoaded(api.getActions(packageUid).responseDto)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                // Every other exception is handled here, so errorHandler only sees what escapes
                // this block.
                onLoadError(error)
            }
        }
    }

    /**
     * Обработать загрузку данных программы лояльности.
     *
     * @param model данные программы лояльности
     */
    fun onLoyaltyLoaded(model: LoyaltyModel) {
        // The reset and the clearing of both collections let a repeated call rebuild the list
        // without duplicate cards.
        applyStateChange(ResetReducer())
        cardModelsById.clear()
        cardItems.clear()
        travelModel = model
        // Each call creates two fresh random UUIDs for the audit event.
        val transactionUid = UUID.randomUUID().toString()
        val correlationId = UUID.randomUUID().toString()
        auditInteractor.finishLoyaltyMeterViewResult(transactionUid, correlationId, null, false)
        // Connected means at least one loyalty has ACTIVE status. The service-unavailable check
        // below takes priority over it.
        val isConnected =
            model.loyalties.any { it.loyaltyStatus == LoyaltyStatus.ACTIVE }
        val isServiceUnavailable = model.isUnavailable
        when {
            isServiceUnavailable -> applyStateChange(ViewStateReducer(CardsState.LoadingCardsState))
            isConnected -> {
                val store = dataSource.cardStore()
                val accounts = dataSource.accountStore()
                // Loyalties with a null cardId, or a cardId missing from the card store, are
                // skipped. A found card with neither a saving nor a credit account gets no list
                // item, yet is still stored in cardModelsById.
                model.loyalties.forEach { package_ ->
                    val cardId = package_.cardId
                    when (cardId) {
                        null -> return@forEach
                        else -> {
                            val card = store.findCard(cardId)
                            when (card) {
                                null -> return@forEach
                                else -> {
                                    val maskedPan = card.primaryAccountNumber
                                    val saving = accounts.findSaving(maskedPan)
                                    val credit = accounts.findCredit(card.primaryAccountNumber)
                                    val selectCard = when {
                                        // A saving account takes precedence over a credit account
                                        // for the same card number.
                                        saving != null ->
                                            selectMapper.mapSaving(card, saving)
                                        credit != null ->
                                            selectMapper.mapCredit(card, credit)
                                        else -> null
                                    }
                                    selectCard?.let(cardMapper::toModel)
                                        ?.let(cardItems::add)
                                    cardModelsById[cardId] = package_
                                }
                            }
                        }
                    }
                }
                // Example: items [A, B, C] with B selected become [B, A, C]; with no match the
                // order is unchanged.
                val selectedCardId = interactor.cardId
                val selectedItem =
                    cardItems.firstOrNull { cardState -> cardState.id == selectedCardId }
                selectedItem?.let(cardItems::remove)
                selectedItem?.let { cardState -> cardItems.add(0, cardState) }
                // This branch runs only when isConnected is true, so isPurchaseNull is false here
                // and the header is always Available with mapHeader(totalBonus).
                val isPurchaseNull = !isConnected && travelModel.totalBonus.isEqualTo(BigDecimal.ZERO)
                val headerReducer = isPurchaseNull
                    .let { nullPurchase -> if (nullPurchase) HeaderState.Idle else travelModel.totalBonus.run(mapper::mapHeader).run(HeaderState::Available) }
                    .run(::HeaderReducer)
                applyStateChange(headerReducer)
                // model.loyalties.first() cannot throw here, because this branch runs only when at
                // least one card is ACTIVE. It takes the first card in the response, not the
                // selected card moved to the front of cardItems, and that card may have been
                // skipped from the list for a null cardId.
                currentLoyaltyModel = model.loyalties.first()
                val categoryLoyaltyData = CategoriesData(travelModel.totalBonus, currentLoyaltyModel)
                val cardState = cardItems.run(CardsListState::Available)
                val cardsState = TravelCardsState(cardState)
                // The new TravelCardsState is set only when cardsState already holds a value; the
                // let discards the old value and substitutes the new one.
                this@TravelLoyaltyViewModel.cardsState.value
                    ?.let { cardsState }
                    ?.run(this@TravelLoyaltyViewModel.cardsState::setValue)
                val viewState = mapper.mapCategories(categoryLoyaltyData, null).run(CardsState::Activated)
                applyStateChange(ViewStateReducer(viewState))
                // A first loyalty without a loyaltyId leaves the card sections as reset, and no
                // rules or actions are requested.
                currentLoyaltyModel.loyaltyId
                    ?.let(::loadCardData)
            }
            else -> {
                // Example: totalBonus equal to zero gives HeaderState.Idle; 150 gives
                // Available(mapHeader(150)).
                val isPurchaseNull = travelModel.totalBonus.isEqualTo(BigDecimal.ZERO)
                val headerReducer = isPurchaseNull
                    .let { nullPurchase -> if (nullPurchase) HeaderState.Idle else travelModel.totalBonus.run(mapper::mapHeader).run(HeaderState::Available) }
                    .run(::HeaderReducer)
                applyStateChange(headerReducer)
                // The without-cards state carries the model's isAvailable flag.
                val viewState = model.isAvailable.run(CardsState::WithoutCards)
                applyStateChange(ViewStateReducer(viewState))
            }
        }
        // The help link appears as a footer disclaimer whenever no loyalty is active, including
        // the service-unavailable case; otherwise the footer gets null.
        val disclaimer = when {
            isConnected -> null
            else -> source.travelLoyaltyLink
        }
        applyStateChange(FooterReducer(FooterState.Available(disclaimer)))
    }

    /**
     * Delegates to the shared handleError, passing onError as the fallback that shows the retry
     * text.
     */
    override fun handleError(throwable: Throwable) {
        handleError(throwable) { onError(throwable) }
    }
}
