/*
 * Forwards each CardRequisitesState the observed LiveData emits to the screen's holder, together
 * with screen.source, which bind assigns from the app component's moduleMarker.
 */
package belbetia.state

import app.config.features.details.CardRequisitesState
import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.belbetia.presentation.view.BelbeTiaScreen

class BelbeTiaDetailsObserver(
        private val screen: BelbeTiaScreen
) : Observer<CardRequisitesState> {

    override fun onChanged(state: CardRequisitesState) {
        screen.holder.updateState(screen.source, state)
    }
}
