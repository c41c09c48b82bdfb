/*
 * Base for reducer steps that turn a previous schedule state into the next one.
 */
package app.credit.schedule.presentation

import app.credit.schedule.presentation.state.ScheduleState

sealed class ScheduleAction {
    internal abstract fun reduce(prev: ScheduleState): ScheduleState
}
