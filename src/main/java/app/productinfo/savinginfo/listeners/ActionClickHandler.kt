/*
 * Forwards a tapped button's action, together with the screen's account code, to the actions model
 * for handling.
 */
package app.productinfo.savinginfo.listeners

import app.source.model.ButtonParams
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.savinginfo.presentation.view.SavingInfoScreen

class ActionClickHandler(private val screen: SavingInfoScreen) : Function1<ButtonParams, Unit> {
	override fun invoke(button: ButtonParams) {
		screen.actionsModel.handleAction(button.action, screen.accountCode)
	}
}
