/*
 * Click handler that tells the screen's model whether the enabled or the disabled control was
 * clicked, as fixed at construction.
 */
package app.loyalty.cashback.ui

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyCashbackScreen

class CashbackToggleAction(
    private val screen: LoyaltyCashbackScreen,
    private val enabled: Boolean
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Since enabled never changes, each instance always sends the same one of the two events.
        if (enabled) {

            screen.model.onEnabledClick()
        } else {

            screen.model.onDisabledClick()
        }
    }
}
