/*
 * Holds a one-shot event stream: each emitEvent call posts a new flag around a fresh object, and
 * observers receive it through liveEvents.
 */
package app.finance.requisites.presentation

import androidx.lifecycle.LiveData
import app.livedata.LiveEvent
import app.presentation.NotificationReadFlag
import app.base.BaseViewModel

class RenameEventViewModel : BaseViewModel() {
    private val events: LiveEvent<NotificationReadFlag<Any>> = LiveEvent()
    val liveEvents: LiveData<NotificationReadFlag<Any>> = events

    fun emitEvent() {
        events.value = NotificationReadFlag(Any())
    }
}
