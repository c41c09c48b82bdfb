/*
 * Renders each CreditInfoState it observes through the screen's static renderState, passing the
 * screen explicitly.
 */
package app.productinfo.savinginfo.listeners

import androidx.lifecycle.Observer
import app.finance.navigation.state.CreditInfoState
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.savinginfo.presentation.view.SavingInfoScreen

class ScreenStateObserver(private val screen: SavingInfoScreen) : Observer<CreditInfoState> {
	override fun onChanged(state: CreditInfoState) {
		SavingInfoScreen.renderState(screen, state)
	}
}
