/*
 * Click callback that forwards to the cashback screen model's onCloseClick.
 */
package app.loyalty.cashback.ui

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyCashbackScreen

internal class CashbackCloseAction(private val screen: LoyaltyCashbackScreen): () -> Unit {

	override fun invoke() {
		screen.model.onCloseClick()
	}

}
