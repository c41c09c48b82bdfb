package app.loyalty.cashback.ui

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.TravelState

/** Changes one part of the travel program's screen state. */
abstract class TravelReducer : Reducer<TravelState>()

/** Changes one part of the cashback program's screen state. */
abstract class LoyaltyReducer : Reducer<LoyaltyCashbackViewState>()

/** The button for another card: [activated] when the program offers only to switch to another one. */
sealed class AnotherCardState {
    data class Visible(val activated: Boolean) : AnotherCardState()
    object UnavailableAnotherCardState : AnotherCardState()
}

/** A button shown or not. */
sealed class VisibilityState {
    object Visible : VisibilityState()
    object Hidden : VisibilityState()
}

class HeaderReducer(
    private val headerState: ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.HeaderState
) : TravelReducer() {
    override fun reduce(state: TravelState) = state.copy(headerState = headerState)
}

class DisconnectReducer(private val disconnectState: VisibilityState) : TravelReducer() {
    override fun reduce(state: TravelState) = state.copy(disconnectState = disconnectState)
}

/** Back to the first state: a new program replaces everything shown. */
class ResetReducer : TravelReducer() {
    override fun reduce(state: TravelState) = TravelState()
}
