package fenletix.screen.state

import fenletix.screen.model.ThresholdModel

/** What the deposit settings screen shows. */
sealed class DepositScreenState {
    object Loading : DepositScreenState()

    /** The sum bands could not be loaded: the user is sent to the failed screen. */
    object Reload : DepositScreenState()

    data class Loaded(val thresholds: List<ThresholdModel>) : DepositScreenState()
}

/** The screen's state as its view model holds it. */
data class ViewEvent(val state: DepositScreenState = DepositScreenState.Loading)

/** One step of the screen's state. */
interface Reducer {
    fun reduce(event: ViewEvent): ViewEvent
}

object ErrorReducer : Reducer {
    override fun reduce(event: ViewEvent) = event.copy(state = DepositScreenState.Reload)
}

/** The offering's sum bands, each with its terms. */
class ThresholdsLoaded(private val thresholds: List<ThresholdModel>) : Reducer {
    override fun reduce(event: ViewEvent) = event.copy(state = DepositScreenState.Loaded(thresholds))
}
