/*
 * Each invocation asks the loyalty screen's model to open loyalty.
 */
package app.loyalty.cashback.ui

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyScreen

class OpenLoyaltyAction(private val screen: LoyaltyScreen) : () -> Unit {

    override fun invoke() {
        screen.model.openLoyalty()
    }
}
