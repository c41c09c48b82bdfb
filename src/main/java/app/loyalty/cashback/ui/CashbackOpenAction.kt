/*
 * Click callback that forwards to the cashback screen model's onOpenClick.
 */
package app.loyalty.cashback.ui

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyCashbackScreen

internal class CashbackOpenAction(private val screen: LoyaltyCashbackScreen): () -> Unit {

	override fun invoke() {
		screen.model.onOpenClick()
	}

}
