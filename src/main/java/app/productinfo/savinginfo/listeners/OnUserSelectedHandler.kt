/*
 * Opens the details of a selected item by passing its uid string straight to the saving model.
 */
package app.productinfo.savinginfo.listeners

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.savinginfo.presentation.view.SavingInfoScreen

class OnUserSelectedHandler(private val screen: SavingInfoScreen) : Function1<String, Unit> {
	override fun invoke(uid: String) {
		screen.model.openDetails(uid)
	}
}
