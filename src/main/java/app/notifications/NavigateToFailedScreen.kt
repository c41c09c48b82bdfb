/*
 * Navigation command that opens the failed screen with the message under "message_key".
 */
package app.notifications

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import ru.teltarel.android.beta.R

class NavigateToFailedScreen(val message: CharSequence ) : (NavController) -> Unit {
    override fun invoke(p1: NavController) {
        // Pops the back stack to the main screen, which stays on it because inclusive is false.
        val options = NavOptions.Builder().setPopUpTo(R.id.main_screen, false).build()
        p1.navigate(R.id.failed_screen, bundleOf(Pair("message_key", message)), options, null)
    }
}
