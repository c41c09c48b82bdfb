/*
 * Navigates to fatal_card_screen and passes the AlvoTroModel in a bundle under
 * "AlvoTroScreen_data_key". The model must be a type that bundleOf accepts, such as Parcelable, or
 * bundleOf throws.
 */
package app.payment.otp

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.alvotro.AlvoTroModel
import androidx.core.os.bundleOf
import ru.teltarel.android.beta.R

class NavigateToAlvoTroAction(private val alvoTroModel: AlvoTroModel) : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        val bundle = bundleOf("AlvoTroScreen_data_key" to alvoTroModel)
        // The back stack is popped down to operations_screen, which stays on the stack, before the
        // new destination is pushed. Each -1 sets no animation resource.
        navigation.navigate(R.id.fatal_card_screen,
                bundle,
                NavOptions.Builder()
                        .setLaunchSingleTop(false)
                        .setPopUpTo(R.id.operations_screen, false)
                        .setEnterAnim(-1)
                        .setExitAnim(-1)
                        .setPopEnterAnim(-1)
                        .setPopExitAnim(-1)
                        .build(), null)
    }
}
