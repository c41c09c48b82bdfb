/*
 * Observer that opens the store once for each StoreTypeState. It marks the state as read, so a
 * value delivered again is ignored.
 */
package app.rateapp.additional

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.rateapp.additional.RateAppAdditionalDialog

class StoreTypeObserver<T>(private val dialog: RateAppAdditionalDialog) : Observer<T> {
    override fun onChanged(state: T) {
        val event = state as StoreTypeState
        if (event.isRead) return
        event.isRead = true
        dialog.openStore(event.data)
    }
}
