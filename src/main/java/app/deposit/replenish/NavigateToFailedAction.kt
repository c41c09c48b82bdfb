/*
 * Opens the failed screen with no arguments, first popping the back stack down to, but not
 * including, the deposit info screen.
 */
package app.deposit.replenish

import androidx.navigation.NavController
import androidx.navigation.navOptions
import ru.teltarel.android.beta.R

internal object NavigateToFailedAction : (NavController) -> Unit {

    override fun invoke(navigation: NavController) {
        navigation.navigate(

            R.id.failed_screen,
            null,
            navOptions { popUpTo = R.id.deposit_info_screen },
            null
        )
    }
}
