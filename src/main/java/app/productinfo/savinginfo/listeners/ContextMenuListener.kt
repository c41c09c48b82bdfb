package app.productinfo.savinginfo.listeners

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.savinginfo.presentation.view.SavingInfoScreen

/**
 * Any item of the toolbar's context menu opens the account's details; the item index is never used.
 */
class ContextMenuListener(private val screen: SavingInfoScreen) : Function1<Int, Unit> {
	override fun invoke(index: Int) {
		screen.model.openAccountDetails()
	}
}
