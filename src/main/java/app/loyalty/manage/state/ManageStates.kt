package app.loyalty.manage.state

import app.loyalty.bonus.model.CardData
import app.loyalty.bonus.model.FatalData
import app.loyalty.cashback.ui.NavigationTarget
import app.loyalty.manage.model.CashbackCategory
import selectcard.domain.model.SelectCard

/** What the card's program screen shows: the last [event], the card, the program, the categories and the footer's button. */
data class ScreenState(
    val event: ScreenEvent = ScreenEvent.Updated,
    val card: CardState = CardState.Hidden,
    val program: ProgramState = ProgramState.Hidden,
    val categories: CategoriesState = CategoriesState.Hidden,
    val footer: NavigationTarget? = null
)

/** What just happened on the screen. */
sealed class ScreenEvent {
    object Updated : ScreenEvent()
    object Loaded : ScreenEvent()
    object DoneClicked : ScreenEvent()
    object ResetCard : ScreenEvent()
    object ErrorOccurred : ScreenEvent()
    data class LoadLoyaltyAction(val text: String?) : ScreenEvent()
    data class SaveSuccessAction(val data: FatalData) : ScreenEvent()
    data class SaveFailureAction(val card: CardData) : ScreenEvent()
}

/** The card row: none, the card to connect ([selectable] when others may be picked), the card whose program changes, or the change of a card. */
sealed class CardState {
    object Hidden : CardState()
    data class Activate(val title: String?, val card: SelectCard?, val selectable: Boolean) : CardState()
    data class SwitchProgram(val card: SelectCard? = null, val title: String? = null, val hint: String? = null) : CardState()
    /** [checked] when another card may be picked in place of [currentCard]. */
    data class SwitchCard(
        val currentCard: SelectCard?,
        val newCard: SelectCard?,
        val title: String?,
        val checked: Boolean,
        val hint: String? = null
    ) : CardState()
}

/** The program row: hidden, or the program chosen (cashback, [Active]) or not (travel). */
sealed class ProgramState {
    object Hidden : ProgramState()
    data class Active(val title: String) : ProgramState()
    data class Inactive(val title: String) : ProgramState()
}

/** The cashback categories: hidden, none offered for the card, or up to [count] of [categories] to choose. */
sealed class CategoriesState {
    object Hidden : CategoriesState()
    object Zero : CategoriesState()
    data class Shown(val title: String, val count: Int, val categories: List<CashbackCategory>) : CategoriesState()
}

/** One change of the screen's state. */
interface StateReducer {
    fun reduce(state: ScreenState): ScreenState
}

class ActionWrapper(private val event: ScreenEvent) : StateReducer {
    override fun reduce(state: ScreenState) = state.copy(event = event)
}

class CardStateChange(private val card: CardState) : StateReducer {
    override fun reduce(state: ScreenState) = state.copy(event = ScreenEvent.Updated, card = card)
}

class ProgramUpdate(private val program: ProgramState) : StateReducer {
    override fun reduce(state: ScreenState) = state.copy(event = ScreenEvent.Updated, program = program)
}

class CategoriesUpdate(private val categories: CategoriesState) : StateReducer {
    override fun reduce(state: ScreenState) = state.copy(event = ScreenEvent.Updated, categories = categories)
}

class ButtonState(private val footer: NavigationTarget) : StateReducer {
    override fun reduce(state: ScreenState) = state.copy(event = ScreenEvent.Updated, footer = footer)
}
