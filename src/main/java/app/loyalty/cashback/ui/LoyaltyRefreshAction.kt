/*
 * No-argument action that asks the cashback screen's model to refresh.
 */
package app.loyalty.cashback.ui

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyCashbackScreen

class LoyaltyRefreshAction(private val screen: LoyaltyCashbackScreen) : () -> Unit {

    override fun invoke() {
        screen.model.refresh()
    }

}
