package app.credit.schedule.presentation.state

import app.credit.schedule.presentation.model.ScheduleErrorType
import app.credit.schedule.presentation.model.ScheduleItem

/** What happened last on the schedule screen: loading, the loaded payments or an error. */
sealed class ScheduleEvent {
    object LoadingEvent : ScheduleEvent()
    data class LoadedEvent(val values: List<ScheduleItem>) : ScheduleEvent()
    data class ErrorEvent(val reason: ScheduleErrorType) : ScheduleEvent()
}

/** The schedule screen's state: the latest event, none before loading starts. */
data class ScheduleState(val event: ScheduleEvent? = null) {
    fun withEvent(event: ScheduleEvent) = copy(event = event)
}
