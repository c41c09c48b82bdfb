package app.productinfo.savinginfo.listeners

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.savinginfo.presentation.view.SavingInfoScreen

/**
 * Any page change opens history; the page index is never used.
 */
class OnPageChangedHandler(private val screen: SavingInfoScreen) : Function1<Int, Unit> {
	override fun invoke(page: Int) {
		screen.model.openHistory()
	}
}
