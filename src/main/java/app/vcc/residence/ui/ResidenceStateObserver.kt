/*
 * Lifecycle observer that casts each emitted value to ResidenceUiState and hands it to the
 * screen's dispatchState. Any other type makes the cast throw.
 */
package app.vcc.residence.ui

import androidx.lifecycle.Observer
import vcc.order.ResidenceUiState
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.residence.view.VccCardResidenceScreen

class ResidenceStateObserver<T>(
    val screen: VccCardResidenceScreen
) : Observer<T> {

    override fun onChanged(t: T) {
        screen.dispatchState(t as ResidenceUiState)
    }
}
