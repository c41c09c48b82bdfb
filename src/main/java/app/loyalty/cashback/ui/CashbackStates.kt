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

sealed class CategoriesState3 {
    object Hidden : CategoriesState3()
    class Data(val bottom: CategoriesBottom) : CategoriesState3()
}

/** The card's turnover this month. */
sealed class RulesState2 {
    object Hidden : RulesState2()
    object Empty : RulesState2()
    object Loading : RulesState2()
    class Data(val turnover: CardLoyaltyModel) : RulesState2()
}

/** The link to the program's conditions under the screen. */
sealed class FooterState2 {
    object Idle : FooterState2()
    class Link(val link: String) : FooterState2()
}
