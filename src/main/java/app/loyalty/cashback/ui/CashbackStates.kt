package app.loyalty.cashback.ui

import app.loyalty.bonus.model.HeaderCashback
import app.mobile.client.main.stories.authorized.home.loyalty.view.CategoriesBottom
import ru.teltarel.mbdg.android.datasource.models.CardLoyaltyModel

/** The cashback screen's parts, under the names the screen and its state use. */
typealias CashbackViewState = LoyaltyCashbackViewState
typealias CardsState2 = app.mobile.client.main.stories.authorized.home.loyalty.view.CardsState

/** The program's total. */
sealed class HeaderState {
    object Hidden : HeaderState()
    object Empty : HeaderState()
    class Content(val header: HeaderCashback) : HeaderState()
}

sealed class CategoriesBottomState {
    object Hidden : CategoriesBottomState()
    class Data(val bottom: CategoriesBottom) : CategoriesBottomState()
}

/** The card's turnover this month. */
sealed class CardTurnoverState {
    object Hidden : CardTurnoverState()
    object Empty : CardTurnoverState()
    object Loading : CardTurnoverState()
    class Data(val turnover: CardLoyaltyModel) : CardTurnoverState()
}

/** The link to the program's conditions under the screen. */
sealed class CashbackFooterState {
    object Idle : CashbackFooterState()
    class Link(val link: String) : CashbackFooterState()
}
