/*
 * Shows the no-limits screen in place of the card limit screen.
 */
package app.navigation.actions

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import ru.teltarel.android.beta.R

object OpenNoLimitsAction : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        val navOptions = NavOptions.Builder().apply {
            // The inclusive pop removes card_limit itself, so going back from no-limits skips it.
            setPopUpTo(R.id.card_limit, true)
        }

        navigation.navigate(R.id.card_no_limits, null, navOptions.build())
    }
}
