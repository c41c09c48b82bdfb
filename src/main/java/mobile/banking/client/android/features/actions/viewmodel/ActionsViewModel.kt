package mobile.banking.client.android.features.actions.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.livedata.LiveEvent
import mobile.banking.client.android.features.actions.event.ActionEvent
import mobile.banking.client.android.sheets.ActionsSheet

/** Shows actions sheets and hands on the action chosen in them. */
class ActionsViewModel : ViewModel() {

    private val events = LiveEvent<ActionEvent>()

    fun events(): LiveData<ActionEvent> = events

    fun show(sheet: ActionsSheet) {
        sheet.onAction = { events.value = it }
        sheet.show()
    }
}
