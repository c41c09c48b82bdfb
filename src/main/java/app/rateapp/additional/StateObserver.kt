/*
 * Lifecycle observer that casts each emitted value to RateAppState and hands it to the dialog's
 * bindState.
 */
package app.rateapp.additional

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.rateapp.additional.RateAppAdditionalDialog

class StateObserver<T>(private val dialog: RateAppAdditionalDialog): Observer<T> {
    override fun onChanged(state: T) = dialog.bindState(state as RateAppState)
}
