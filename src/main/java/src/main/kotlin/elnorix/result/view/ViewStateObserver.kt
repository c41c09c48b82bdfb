/*
 * A lifecycle Observer that passes each ResultDigitalCardViewState, with its Loading, Success or
 * Error load state, unchanged to the screen's renderViewState.
 */
package elnorix.result.view

import androidx.lifecycle.Observer
import elnorix.result.state.ResultDigitalCardViewState
import ru.teltarel.mbdg.android.userstories.authorized.productstory.elnorix.presentation.result.view.ResultDigitalCardScreen

class ViewStateObserver(
        private val screen: ResultDigitalCardScreen
) : Observer<ResultDigitalCardViewState> {
    override fun onChanged(it: ResultDigitalCardViewState) {
        screen.renderViewState(it)
    }
}
