/*
 * Opens the transfer success screen with the claim model under "KEY_DATA", clearing the back stack
 * above the deposit info screen, which stays.
 */
package app.deposit.replenish

import app.claim.model.ClaimModel
import androidx.navigation.NavController
import androidx.navigation.navOptions
import ru.teltarel.android.beta.R

internal class NavigateToSuccessAction(

    private val successModel: ClaimModel
) : (NavController) -> Unit {

    override fun invoke(navigation: NavController) {

        navigation.navigate(

            R.id.transfer_success_screen,
            androidx.core.os.bundleOf("KEY_DATA" to successModel),
            navOptions { popUpTo = R.id.deposit_info_screen },
            null
        )
    }
}
