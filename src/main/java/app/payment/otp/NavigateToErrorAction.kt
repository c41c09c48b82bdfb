/*
 * Navigates to transfer_success_screen with the given ClaimModel under "KEY_DATA", the same screen
 * and key that NavigateToTransferSuccessAction uses.
 */
package app.payment.otp

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.config.AppFlags
import app.claim.model.ClaimModel
import androidx.core.os.bundleOf
import ru.teltarel.android.beta.R

class NavigateToErrorAction(private val transferData: ClaimModel) : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        val bundle = bundleOf("KEY_DATA" to transferData)
        // When AppFlags.debugEnabled is set, the stack is popped down to main_screen instead of
        // operations_screen. Either target stays on the stack, and no animations are set.
        navigation.navigate(R.id.transfer_success_screen,
                bundle,
                NavOptions.Builder()
                        .setLaunchSingleTop(false)
                        .setPopUpTo(if (AppFlags.debugEnabled) R.id.main_screen else R.id.operations_screen, false)
                        .setEnterAnim(-1)
                        .setExitAnim(-1)
                        .setPopEnterAnim(-1)
                        .setPopExitAnim(-1)
                        .build(),
                null)
    }
}
