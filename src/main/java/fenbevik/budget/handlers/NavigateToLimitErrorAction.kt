/*
 * Opens the limit error screen with the given title as its argument.
 */
package fenbevik.budget.handlers

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import ru.teltarel.android.beta.R

class NavigateToLimitErrorAction(
    private val title: String
) : Function1<NavController, Unit> {
    override fun invoke(navigation: NavController) {
        // With inclusive true, operations_screen and everything above it leave the back stack
        // first, so back skips them all.
        navigation.navigate(
            R.id.limit_error_screen, bundleOf("title" to title),
            NavOptions.Builder().setPopUpTo(R.id.operations_screen, true).build(), null
        )
    }
}
