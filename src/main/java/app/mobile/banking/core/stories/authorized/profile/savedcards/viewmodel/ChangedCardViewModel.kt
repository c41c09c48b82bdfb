package app.mobile.banking.core.stories.authorized.profile.savedcards.viewmodel

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.livedata.LiveEvent

/** Shared through the activity: a saved card was changed or deleted, so the list reloads. */
class ChangedCardViewModel : BaseViewModel() {

    private val events = LiveEvent<Unit>()

    val liveEvents: LiveData<Unit>
        get() = events

    fun notifyChanged() {
        events.value = Unit
    }
}
