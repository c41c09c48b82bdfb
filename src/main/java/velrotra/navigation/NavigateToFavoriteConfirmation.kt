/*
 * Navigation action that opens the favorite-bank confirmation screen and passes bankName under
 * KEY_DEFAULT_BANK.
 */
package velrotra.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.example.mobile.android.userstories.common.ui.navigation.util.ViewUtils
import ru.teltarel.android.beta.R

internal class NavigateToFavoriteConfirmation(private val bankName: String) : (NavController) -> Unit {

    override fun invoke(navController: NavController) {
        val dataBundle = bundleOf(
            Pair("KEY_DEFAULT_BANK", bankName)
        )
        // popUpTo is not inclusive here, so screens above sbp_settings_screen are popped and the
        // settings screen stays beneath the confirmation.
        val options = navOptions {
            popUpTo = R.id.sbp_settings_screen
        }
        ViewUtils.navigate(
            navController = navController,
            destId = R.id.favorite_bank_confirmation,
            args = dataBundle,
            navOptions = options
        )
    }
}
