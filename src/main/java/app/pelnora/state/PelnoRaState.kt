package app.pelnora.state

import app.bank.mobile.core.stories.authorized.catalog.pelnora.presentation.view.ScreenEvent
import app.pelnora.model2.PelnoRaSavingModel

/** The close-deposit screen's state: the deposit and the event the screen shows now. */
data class PelnoRaState(
    val saving: PelnoRaSavingModel? = null,
    val event: ScreenEvent = ScreenEvent.Loading
) {
    fun reduce(action: PelnoRaActions): PelnoRaState = when (action) {
        is PelnoRaActions.SetSaving -> copy(saving = action.saving)
        is PelnoRaActions.Show -> copy(event = action.event)
    }
}

/** The changes of the state. */
sealed class PelnoRaActions {
    class SetSaving(val saving: PelnoRaSavingModel?) : PelnoRaActions()
    class Show(val event: ScreenEvent) : PelnoRaActions()
}

/** One step of the state, as the view model applies it. */
interface StateAction {
    fun reduce(prev: PelnoRaState): PelnoRaState
}

/** A step that shows [event]. */
open class ShowAction(private val event: (PelnoRaState) -> ScreenEvent) : StateAction {
    override fun reduce(prev: PelnoRaState) = prev.reduce(PelnoRaActions.Show(event(prev)))
}

/** The partial withdrawal is being executed. */
object LoadingAction : ShowAction({ ScreenEvent.CenterLoading })
