/*
 * Hands every BelbeTiaViewState the observed LiveData emits straight to screen.handleState; it
 * keeps no state beyond the screen reference.
 */
package belbetia.state

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.belbetia.presentation.view.BelbeTiaScreen

class BelbeTiaStateObserver(
        private val screen: BelbeTiaScreen
) : Observer<BelbeTiaViewState> {

    override fun onChanged(state: BelbeTiaViewState) {
        screen.handleState(state)
    }
}
