/*
 * Click listener for the footer button; on each tap it calls the owner's onClick if one is set.
 */
package app.loyalty.cashback.ui

import android.view.View

internal class BottomButtonClickAction(private val owner: CashbackBottomDelegate) : (View) -> Unit {

	override fun invoke(view: View) {
		owner.onClick?.invoke()
	}

}
