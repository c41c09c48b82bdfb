/*
 * Navigation action that opens the account selection screen with no arguments, through the app's
 * navigateTo extension.
 */
package fenbevik.navigation

import androidx.navigation.NavController
import app.ui.navigation.navigateTo
import ru.teltarel.android.beta.R

object SelectAccountNavigation : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.navigateTo(R.id.select_account_screen, null)
    }
}
