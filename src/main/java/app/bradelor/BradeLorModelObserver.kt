/*
 * Forwards each value emitted by an observed LiveData to the screen's showPinState, casting it to
 * PinState first.
 */
package app.bradelor

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.changepin.PinState
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.changepin.view.BradeLorScreen

internal class BradeLorModelObserver<T>(
    private val screen: BradeLorScreen
) : Observer<T> {

    /**
     * The cast throws if a value is null or not a PinState, because T is not bounded.
     */
    override fun onChanged(t: T) {
        screen.showPinState(t as PinState)
    }

}
