/*
 * Routes a back click to the saving model's goBack, the same path the system back press handler
 * uses.
 */
package app.productinfo.savinginfo.listeners

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.savinginfo.presentation.view.SavingInfoScreen

class OnBackClickAction(private val screen: SavingInfoScreen) : Function0<Unit> {
	override fun invoke() {
		screen.model.goBack()
	}
}
