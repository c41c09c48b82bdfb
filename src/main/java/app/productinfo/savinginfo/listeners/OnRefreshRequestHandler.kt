/*
 * Requests a reload by posting an event with a null first argument and the screen's account code
 * to the saving model.
 */
package app.productinfo.savinginfo.listeners

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.savinginfo.presentation.view.SavingInfoScreen

class OnRefreshRequestHandler(private val screen: SavingInfoScreen) : Function0<Unit> {
	override fun invoke() {
		screen.model.postEvent(null, screen.accountCode)
	}
}
