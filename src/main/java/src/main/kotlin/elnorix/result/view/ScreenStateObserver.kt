/*
 * A lifecycle Observer that hands each ScreenState it receives straight to the screen's
 * renderScreenState, without filtering or transforming it.
 */
package elnorix.result.view

import androidx.lifecycle.Observer
import app.config.googlepay.support.ScreenState
import ru.teltarel.mbdg.android.userstories.authorized.productstory.elnorix.presentation.result.view.ResultDigitalCardScreen

class ScreenStateObserver(
        private val screen: ResultDigitalCardScreen
) : Observer<ScreenState> {
    override fun onChanged(it: ScreenState) {
        screen.renderScreenState(it)
    }
}
