/*
 * Forwards each observed value to the passport screen's render, which needs a non-null
 * ResidenceUiState; any other value makes the cast throw.
 */
package passport.view

import androidx.lifecycle.Observer
import vcc.order.ResidenceUiState
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.passport.view.VccCardPassportScreen

internal class PassportStateObserver<T>(private val screen: VccCardPassportScreen) : Observer<T> {
    override fun onChanged(t: T?) {
        screen.render(t as ResidenceUiState)
    }
}
