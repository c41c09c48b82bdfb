/*
 * Navigation action that opens sbp_phone_selector through ViewUtils.navigateTo, passing only the
 * destination id.
 */
package app.sbp.navigation

import androidx.navigation.NavController
import app.ui.util.ViewUtils
import ru.teltarel.android.beta.R

internal object NavigateToPhoneSelectorAction : Function1<NavController, Unit> {
    override operator fun invoke(navController: NavController) {
        ViewUtils.navigateTo(navController, R.id.sbp_phone_selector)
    }
}
