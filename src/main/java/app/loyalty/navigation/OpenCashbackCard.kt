/*
 * Moves a LoyaltyScreen to the cashback card destination with no arguments.
 */
package app.loyalty.navigation

import androidx.navigation.NavOptions
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyScreen

object OpenCashbackCard : (LoyaltyScreen) -> Unit {
    override fun invoke(screen: LoyaltyScreen) {
        // Pops back to an existing cashback entry, which stays because inclusive is false, before
        // the new entry is pushed.
        screen.navController.navigate(R.id.card_loyalty_cashback, null,
                NavOptions.Builder().setPopUpTo(R.id.card_loyalty_cashback, false).build(), null)
    }
}
