/*
 * Passes each value emitted by LiveData to the screen's renderViewState; the unchecked cast means
 * a value of any type other than ResultVccCardViewState fails with ClassCastException.
 */
package app.vcc.result.view

import androidx.lifecycle.Observer
import app.vcc.residence.state.ResultVccCardViewState
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.result.view.ResultVccCardScreen

class ResultVccCardModelObserver<T>(val screen: ResultVccCardScreen) : Observer<T> {

    override fun onChanged(state: T) {
        with(screen) {
            renderViewState(state as ResultVccCardViewState)
        }
    }
}
