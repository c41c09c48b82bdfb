/*
 * Passes each value emitted by LiveData to the screen's renderScreenState; a value of any type
 * other than ScreenState fails the cast with ClassCastException.
 */
package app.vcc.result.view

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.digitalcard.shared.ScreenState
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.result.view.ResultVccCardScreen

class ResultVccCardStateObserver<T>(val screen: ResultVccCardScreen) : Observer<T> {
    override fun onChanged(state: T) {
        with(screen) {
            renderScreenState(state as ScreenState)
        }
    }
}
