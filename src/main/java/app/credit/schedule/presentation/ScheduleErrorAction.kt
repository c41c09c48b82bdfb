/*
 * Reducer step for a failure: it returns the previous state with an ErrorEvent carrying the
 * reason, which defaults to UNKNOWN when none is given.
 */
package app.credit.schedule.presentation

import app.credit.schedule.presentation.model.ScheduleErrorType
import app.credit.schedule.presentation.state.ScheduleEvent
import app.credit.schedule.presentation.state.ScheduleState

internal class ScheduleErrorAction(
    private val reason: ScheduleErrorType = ScheduleErrorType.UNKNOWN
) : ScheduleAction() {

    override fun reduce(prev: ScheduleState): ScheduleState =
        prev.withEvent(
            ScheduleEvent.ErrorEvent(reason)
        )
}
