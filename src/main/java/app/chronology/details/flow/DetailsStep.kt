/*
 * Step that moves the screen into the Loaded view state, carrying the given details.
 */
package app.chronology.details.flow

import app.chronology.details.flow.state.ScreenState
import app.chronology.details.flow.state.ViewState
import app.chronology.details.model.ChronologyDetailModel

class DetailsStep(
	private val details: ChronologyDetailModel
) : ChronologyStep() {

	/**
	 * The next state is whatever prev.reduce builds from the Loaded view.
	 */
	override fun transform(prev: ScreenState) = prev.reduce(ViewState.Loaded(details))
}
