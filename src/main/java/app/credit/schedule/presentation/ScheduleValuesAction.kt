/*
 * Reducer step for loaded data: it returns the previous state with a LoadedEvent that carries the
 * schedule items given to this action.
 */
package app.credit.schedule.presentation

import app.credit.schedule.presentation.model.ScheduleItem
import app.credit.schedule.presentation.state.ScheduleEvent
import app.credit.schedule.presentation.state.ScheduleState

internal class ScheduleValuesAction(
    private val values: List<ScheduleItem>
) : ScheduleAction () {

    override fun reduce(prev: ScheduleState): ScheduleState =
        prev.withEvent(
            ScheduleEvent.LoadedEvent(values)
        )
}
