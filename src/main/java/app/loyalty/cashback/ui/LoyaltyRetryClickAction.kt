/*
 * Click listener body that ignores the clicked View and calls the cashback model's handleAction.
 */
package app.loyalty.cashback.ui

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyCashbackScreen

class LoyaltyRetryClickAction(private val screen: LoyaltyCashbackScreen) : (View) -> Unit {

    override fun invoke(v: View) {
        screen.model.handleAction()
    }

}
