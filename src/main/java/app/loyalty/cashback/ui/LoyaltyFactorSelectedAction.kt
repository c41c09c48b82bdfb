/*
 * Forwards the chosen Int factor unchanged to the cashback screen model's selectFactor.
 */
package app.loyalty.cashback.ui

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyCashbackScreen

class LoyaltyFactorSelectedAction(private val screen: LoyaltyCashbackScreen) : (Int) -> Unit {

    override fun invoke(factor: Int) {
        screen.model.selectFactor(factor)
    }

}
