/*
 * Sealed base for steps that map the previous ScreenState to the next one.
 */
package app.chronology.details.flow

import app.chronology.details.flow.state.ScreenState

sealed class ChronologyStep {

	abstract fun transform(prev: ScreenState): ScreenState
}
