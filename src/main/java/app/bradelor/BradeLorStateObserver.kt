package app.bradelor

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.changepin.PinStatusHolder
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.changepin.view.BradeLorScreen

internal class BradeLorStateObserver<T>(
    private val screen: BradeLorScreen
) : Observer<T> {

    /**
     * The unchecked cast throws if the emitted value is null or not a PinStatusHolder.
     */
    override fun onChanged(t: T) {
        screen.onPinStatusChanged(t as PinStatusHolder)
    }

}
