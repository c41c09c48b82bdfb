/*
 * Singleton step that reduces any previous state with the HideProgress view state.
 */
package app.chronology.details.flow

import app.chronology.details.flow.state.ScreenState
import app.chronology.details.flow.state.ViewState

object HideInfoStep : ChronologyStep() {

	override fun transform(prev: ScreenState) = prev.reduce(ViewState.HideProgress)
}
