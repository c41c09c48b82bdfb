/*
 * A callable navigation action that opens the failed screen and pops the back stack down to the
 * template list screen, which stays on the stack.
 */
package app.payments.switchmap

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import ru.teltarel.android.beta.R

class FailedScreenNavigation(private val message: String?): (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        message.let {
            // A null message passes no arguments bundle at all.
            navigation.navigate(
                R.id.failed_screen,
                it?.let { text -> bundleOf("message_key" to text) },
                NavOptions.Builder()
                    .setPopUpTo(R.id.template_list_screen, false)
                    .build(),
                null
            )
        }
    }
}
