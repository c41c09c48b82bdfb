/*
 * Callback that passes the clicked link string to the cashback screen model's onLinkClick.
 */
package app.loyalty.cashback.ui

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyCashbackScreen

internal class CashbackLinkClickAction(private val screen: LoyaltyCashbackScreen): (String) -> Unit {

	override fun invoke(it: String) {
		screen.model.onLinkClick(it)
	}

}
