package ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel

import app.loyalty.bonus.model.HeaderTravel
import app.loyalty.cashback.ui.AnotherCardState
import app.loyalty.cashback.ui.CardsState
import app.loyalty.cashback.ui.CategoriesRetryState
import app.loyalty.cashback.ui.FooterState
import app.loyalty.cashback.ui.RulesState
import app.loyalty.cashback.ui.TurnoverState
import app.loyalty.cashback.ui.VisibilityState
import app.payment.model.CardPresentationModel

/**
 * The travel program's screen: its total, the cards' block, the shown card's turnover and rules, a
 * retry, the footer, the button for another card, and the buttons that switch or detach the program.
 */
data class TravelState(
    val headerState: HeaderState = HeaderState.Idle,
    val viewState: CardsState = CardsState.IdleCardsState,
    val turnoverState: TurnoverState = TurnoverState.IdleTurnoverState,
    val rulesState: RulesState = RulesState.IdleState,
    val retryState: CategoriesRetryState = CategoriesRetryState.Idle,
    val footerState: FooterState = FooterState.EmptyFooterState,
    val anotherCardState: AnotherCardState = AnotherCardState.UnavailableAnotherCardState,
    val switchProgramState: VisibilityState = VisibilityState.Hidden,
    val disconnectState: VisibilityState = VisibilityState.Hidden
)

/** The program's total and the button that spends it; Idle and Loading keep it off screen. */
sealed class HeaderState {
    object Idle : HeaderState()
    object Loading : HeaderState()
    data class Available(val option: HeaderTravel) : HeaderState()
}

/** The program's cards in the pager. */
data class TravelCardsState(val cards: CardsListState)

sealed class CardsListState {
    object Idle : CardsListState()
    data class Available(val cards: List<CardPresentationModel>) : CardsListState()
}
