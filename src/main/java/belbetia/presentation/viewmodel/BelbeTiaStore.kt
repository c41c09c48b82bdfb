/*
 * Passes card requisites to observers: postRequisites wraps each value in EventArgs and sets it on
 * a private LiveEvent, which is exposed read-only as requisites.
 */
package belbetia.presentation.viewmodel

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.config.liveevent.EventArgs
import app.livedata.LiveEvent
import belbetia.model.BelbeTia

internal class BelbeTiaStore : BaseViewModel() {

    private val liveEvent = LiveEvent<EventArgs<BelbeTia>>()

    val requisites: LiveData<EventArgs<BelbeTia>> = liveEvent

    fun postRequisites(belbeTia: BelbeTia) {
        liveEvent.value = EventArgs(belbeTia)
    }
}
