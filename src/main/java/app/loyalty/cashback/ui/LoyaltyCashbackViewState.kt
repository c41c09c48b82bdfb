package app.loyalty.cashback.ui

import app.mobile.client.main.stories.authorized.home.loyalty.view.AnotherCardState
import app.mobile.client.main.stories.authorized.home.loyalty.view.CategoriesState as CategoriesState4
import app.mobile.client.main.stories.authorized.home.loyalty.view.RulesState as RulesState3
import app.mobile.client.main.stories.authorized.home.loyalty.view.ToggleState as ProgramState
import app.mobile.client.main.stories.authorized.home.loyalty.view.TurnoverState as TurnoverState2

// Data classes
data class LoyaltyCashbackViewState(
    val headerState: HeaderState = HeaderState.Empty,
    val state: TurnoverState2 = TurnoverState2.Idle,
    val categoriesState: CategoriesState4 = CategoriesState4.Empty,
    val categoriesBottomState: CategoriesBottomState = CategoriesBottomState.Hidden,
    val turnoverState: CardTurnoverState = CardTurnoverState.Empty,
    val rulesState: RulesState3 = RulesState3.Empty,
    val retryState: LoyaltyRetryState = LoyaltyRetryState.Idle,
    val footerState: CashbackFooterState = CashbackFooterState.Idle,
    val anotherCardState: AnotherCardState = AnotherCardState.Idle,
    val switchProgramState: ProgramState = ProgramState.Idle,
    val detachState: ProgramState = ProgramState.Idle
)
