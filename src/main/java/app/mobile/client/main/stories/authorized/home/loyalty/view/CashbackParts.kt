package app.mobile.client.main.stories.authorized.home.loyalty.view

import app.loyalty.bonus.model.Categories
import app.loyalty.bonus.model.LoyaltyBasic
import app.loyalty.bonus.model.LoyaltyRule
import ru.teltarel.mbdg.android.datasource.models.CardLoyaltyModel

/** The cards of the cashback program the pager shows. */
class CardsState(val cards: CardsContent)

sealed class CardsContent {
    object Empty : CardsContent()
    class Loaded(val cards: List<CardLoyaltyModel>) : CardsContent()
}

/** The part under the total: an invitation to connect (with the conditions' link), the program's absence, or the card's month. */
sealed class TurnoverState {
    object Idle : TurnoverState()
    object WithLink : TurnoverState()
    /** [hidden]: the program is only blocked for a while, so the "not available" box stays hidden. */
    class Hidden(val hidden: Boolean) : TurnoverState()
    class Basic(val basic: LoyaltyBasic) : TurnoverState()
}

/** The card's cashback categories. */
sealed class CategoriesState {
    object Hidden : CategoriesState()
    object Empty : CategoriesState()
    object Loading : CategoriesState()
    object Reset : CategoriesState()
    class Loaded(val categories: Categories) : CategoriesState()
}

/** The button under the categories: none, or the one that opens their choice. */
enum class CategoriesBottom { Idle, Choose }

/** The program's rules for the card. */
sealed class RulesState {
    object Hidden : RulesState()
    object Empty : RulesState()
    object Loading : RulesState()
    class Content(val rules: List<LoyaltyRule>) : RulesState()
    class Rules(val rules: List<LoyaltyRule>) : RulesState()
}

/** The button to connect another card, in its two titles: [visible] when the program has room for one. */
sealed class AnotherCardState {
    object Hidden : AnotherCardState()
    object Idle : AnotherCardState()
    class Visible(val visible: Boolean) : AnotherCardState()
}

/** A button shown or not. */
sealed class ToggleState {
    object Idle : ToggleState()
    object Hidden : ToggleState()
    object Visible : ToggleState()
}
