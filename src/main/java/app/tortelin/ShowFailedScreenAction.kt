/*
 * Navigation step that opens the failed screen and passes the message in its arguments under
 * message_key.
 */
package app.tortelin

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.navOptions
import ru.teltarel.android.beta.R

class ShowFailedScreenAction(
        private val message: CharSequence
) : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.navigate(
                R.id.failed_screen,
                bundleOf("message_key" to message),
                navOptions {
                    // This removes the rename destination and everything above it, so Back skips
                    // it.
                    popUpTo(R.id.rename_product) {
                        inclusive = true
                    }
                },
                null
        )
    }
}
