package app.loyalty.cashback.viewmodel

import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.client.di.UserProfile
import app.config.ModuleMarker
import app.config.StringResources
import app.fragment.FragmentAware
import app.livedata.LiveEvent
import app.loyalty.bonus.model.Categories
import app.loyalty.bonus.model.Category
import app.loyalty.bonus.model.CategoryInfo
import app.loyalty.bonus.model.ChangeCategories
import app.loyalty.bonus.model.DeactivateProgram
import app.loyalty.bonus.model.ManageCardData
import app.loyalty.manage.model.CardOperationType
import app.loyalty.navigation.DetachCardNavigation
import app.loyalty.navigation.ManageCardNavigation
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyProgram
import app.loyalty.cashback.prepare.CardOrderComparator
import app.loyalty.cashback.prepare.CardOrderTracker
import app.loyalty.cashback.ui.CategoriesBottomState
import app.loyalty.cashback.ui.CashbackFooterState
import app.loyalty.cashback.ui.HeaderState
import app.loyalty.cashback.ui.LoyaltyCashbackViewState
import app.loyalty.cashback.ui.LoyaltyRetryState
import app.loyalty.cashback.ui.CardTurnoverState
import app.loyalty.navigation.CashbackNavigator
import app.loyalty.navigation.CategoriesSheetNavigation
import app.loyalty.navigation.SelectedCardState
import app.loyalty.navigation.cards.CardsInteractor
import app.mobile.client.main.stories.authorized.home.loyalty.view.AnotherCardState
import app.mobile.client.main.stories.authorized.home.loyalty.view.CardsContent
import app.mobile.client.main.stories.authorized.home.loyalty.view.CardsState
import app.mobile.client.main.stories.authorized.home.loyalty.view.CategoriesBottom
import app.mobile.client.main.stories.authorized.home.loyalty.view.CategoriesState
import app.mobile.client.main.stories.authorized.home.loyalty.view.RulesState
import app.mobile.client.main.stories.authorized.home.loyalty.view.ToggleState
import app.mobile.client.main.stories.authorized.home.loyalty.view.TurnoverState
import app.payment.mapper.CardPresentationMapper
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyAvailableStatus
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyCategoriesResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyRulesResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyStatus
import ru.teltarel.mbdg.android.client_sdk.services.LoyaltyService
import ru.teltarel.mbdg.android.datasource.models.CardLoyaltyModel
import ru.teltarel.mbdg.android.datasource.models.LoyaltyModel
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyCashbackScreen
import selectcard.domain.mapper.SelectCardMapper

/**
 * The cashback program inside the loyalty hub: its total, its cards (the one shown is kept in the
 * hub's [restoredState]), and for that card its month, categories and rules from the bank.
 */
class LoyaltyCashbackViewModel(
    private val components: ModuleMarker,
    val loyaltyService: LoyaltyService,
    profile: UserProfile,
    cardsRepository: CardPresentationMapper,
    private val cardsPresenter: CardsInteractor,
    rewardsMapper: SelectCardMapper,
    private val restoredState: SelectedCardState,
    private val navigator: CashbackNavigator
) : BaseViewModel(), FragmentAware<LoyaltyCashbackScreen> {

    val cache = LoyaltyCache()

    /** The card shown, the program's cards, the shown card's active categories and the cards' loyalty ids. */
    var selectedCardId: String?
        get() = restoredState.cardId
        set(value) {
            restoredState.cardId = value
        }
    val cardIds = mutableListOf<String>()
    val categoryIds = mutableListOf<Int>()
    val selectedIds = mutableListOf<String>()

    private val state = MutableLiveData(LoyaltyCashbackViewState())
    private val cards = MutableLiveData<CardsState>()
    private val events = LiveEvent<CategoryInfo>()

    private var program: LoyaltyModel? = null
    private var programCards = listOf<CardLoyaltyModel>()
    private var card: CardLoyaltyModel? = null
    private var rulesLink: String? = null

    fun state(): LiveData<LoyaltyCashbackViewState> = state
    fun cashback(): LiveData<CardsState> = cards
    fun cashbackEvents(): LiveData<CategoryInfo> = events

    override fun attach(context: LoyaltyCashbackScreen) = navigator.attach(context)

    private fun reduce(change: LoyaltyCashbackViewState.() -> LoyaltyCashbackViewState) {
        state.value = state.value!!.change()
    }

    /** The program as the hub last stored it; the same program again changes nothing. */
    fun setLoyaltyModel(model: LoyaltyModel) {
        if (model == program) return
        program = model
        programCards = model.loyalties.sortedWith(CardOrderComparator(CardOrderTracker()))
        cardIds.clear()
        cardIds += programCards.mapNotNull { it.cardId }
        selectedIds.clear()
        selectedIds += programCards.mapNotNull { it.loyaltyId }
        cards.value = CardsState(if (programCards.isEmpty()) CardsContent.Empty else CardsContent.Loaded(programCards))
        reduce { copy(headerState = HeaderState.Content(cardsPresenter.header(model))) }
        showCard(programCards.firstOrNull { it.cardId == selectedCardId } ?: programCards.firstOrNull())
    }

    /** The pager turned to the card at [factor]. */
    fun selectFactor(factor: Int) = showCard(programCards.getOrNull(factor))

    private fun showCard(shown: CardLoyaltyModel?) {
        card = shown
        selectedCardId = shown?.cardId
        val model = program ?: return
        if (shown == null || !model.isAvailable) {
            val turnover = if (model.isAvailable) TurnoverState.WithLink
            else TurnoverState.Hidden(model.availability == LoyaltyAvailableStatus.TEMPORARY_BLOCKED)
            reduce {
                copy(
                    state = turnover, categoriesState = CategoriesState.Hidden, categoriesBottomState = CategoriesBottomState.Hidden,
                    turnoverState = CardTurnoverState.Hidden, rulesState = RulesState.Hidden, retryState = LoyaltyRetryState.Idle,
                    anotherCardState = AnotherCardState.Hidden, switchProgramState = ToggleState.Hidden, detachState = ToggleState.Hidden
                )
            }
            return
        }
        val active = shown.loyaltyStatus == LoyaltyStatus.ACTIVE
        val toggle = if (active) ToggleState.Visible else ToggleState.Hidden
        reduce {
            copy(
                state = TurnoverState.Basic(cardsPresenter.basic(shown, programCards.size > 1)),
                categoriesState = CategoriesState.Loading,
                categoriesBottomState = CategoriesBottomState.Data(if (active) CategoriesBottom.Choose else CategoriesBottom.Idle),
                turnoverState = CardTurnoverState.Data(shown),
                rulesState = RulesState.Loading,
                retryState = LoyaltyRetryState.Idle,
                anotherCardState = AnotherCardState.Visible(programCards.none { it.loyaltyStatus == LoyaltyStatus.ACTIVE }),
                switchProgramState = toggle,
                detachState = toggle
            )
        }
        loadCard()
    }

    /** The card's data changed at the bank: loads it anew. */
    fun loadData() {
        cache.clear()
        loadCard()
    }

    /** Loads the shown card's categories and rules (each once, then from [cache]). */
    private fun loadCard() {
        val loyaltyId = card?.loyaltyId ?: return
        launch { loadLoyaltyCategories(loyaltyId) }
        launch { loadLoyaltyRules(loyaltyId) }
    }

    fun setCategories(dto: LoyaltyCategoriesResponseDto?) {
        val items = dto?.data?.categories.orEmpty()
        categoryIds.clear()
        categoryIds += items.filter { it.active }.map { it.categoryCode }
        val categories = items.map { Category(it.icon.orEmpty(), it.name, it.description, it.warning, it.active) }
        reduce {
            copy(categoriesState = if (categories.isEmpty()) CategoriesState.Empty else CategoriesState.Loaded(Categories(null, categories)))
        }
    }

    fun setRules(dto: LoyaltyRulesResponseDto?) {
        val rules = dto?.data
        rulesLink = rules?.link
        reduce {
            copy(
                rulesState = rules?.let { RulesState.Rules(cardsPresenter.rules(it, card?.turnover ?: java.math.BigDecimal.ZERO)) } ?: RulesState.Empty,
                footerState = rules?.link?.let(CashbackFooterState::Link) ?: CashbackFooterState.Idle
            )
        }
    }

    /** The card's data did not come: offer to load it again. */
    override fun handleError(throwable: Throwable) {
        super.handleError(throwable)
        reduce {
            copy(
                categoriesState = CategoriesState.Hidden, rulesState = RulesState.Hidden,
                retryState = LoyaltyRetryState.Available((components as StringResources).getString("loyaltyLoadError"))
            )
        }
    }

    /** The refresh link: forgets what the bank said and asks again. */
    fun refresh() {
        reduce { copy(categoriesState = CategoriesState.Reset, retryState = LoyaltyRetryState.Idle) }
        loadData()
    }

    fun onDetailsClick() = refresh()

    /** A tap on a category: its description, and whether the card may change its categories. */
    fun selectCategory(category: Category) {
        events.value = CategoryInfo(category.description, category.warning, card?.loyaltyStatus == LoyaltyStatus.ACTIVE)
    }

    fun onCategoryChangeConfirmed() = openCategories()

    fun onOpenClick() = openCategories()

    /** The choice of the shown card's categories. */
    private fun openCategories() {
        val shown = card ?: return
        navigator.open(CategoriesSheetNavigation(ChangeCategories(shown.loyaltyId!!, shown.cardId!!, categoryIds.toList())))
    }

    /** The connect button: the program takes a card. */
    fun handleAction() = openManage(CardOperationType.ACTIVATE)

    /** The program button: change the program's card, or connect another one. */
    fun onEnabledClick() = openManage(CardOperationType.SWITCH_CARD)

    fun onDisabledClick() = openManage(CardOperationType.ACTIVATE_ANOTHER)

    /** The button under the rules: move the card to the other program. */
    fun onCloseClick() = openManage(CardOperationType.SWITCH_PROGRAM)

    private fun openManage(type: CardOperationType) =
        navigator.open(ManageCardNavigation(ManageCardData(card?.cardId, card?.loyaltyId, true, type)))

    /** The footer's button: take the shown card off the program. */
    fun onRetryClick() {
        val shown = card ?: return
        navigator.open(DetachCardNavigation(DeactivateProgram(shown.loyaltyId!!, shown.cardId!!, LoyaltyProgram.CASHBACK)))
    }

    /** The program's conditions, from the link under its rules. */
    fun onLinkClick() {
        rulesLink?.let(::onLinkClick)
    }

    fun onLinkClick(link: String) = navigator.openUri(link.toUri())
}
