/*
 * Retries loading by posting the same null event with the account code that the refresh request
 * handler posts.
 */
package app.productinfo.savinginfo.listeners

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.savinginfo.presentation.view.SavingInfoScreen

class OnRetryAction(private val screen: SavingInfoScreen) : Function0<Unit> {
	override fun invoke() {
		screen.model.postEvent(null, screen.accountCode)
	}
}
