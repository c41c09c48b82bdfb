/*
 * Passes each observed value to the screen's forwardState after casting it to DetailsViewState;
 * any other type throws ClassCastException.
 */
package app.financeinfo.details.view

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.details.presentation.view.DetailsSheetScreen

class StateObserver<T>(private val screen: DetailsSheetScreen) : Observer<T> {
    override fun onChanged(state: T) =
        screen.forwardState(state as DetailsViewState)
}
