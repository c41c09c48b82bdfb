/*
 * Navigation action that shows the limit error screen with a title and an optional message.
 */
package app.finance.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import ru.teltarel.android.beta.R

class LimitErrorNavigation(
    private val title: String,
    private val message: String?
) : Function1<NavController, Unit> {
    override fun invoke(navigation: NavController) {
        // Pops the entries above credit_info_screen, keeping that screen since inclusive is false,
        // so the error screen lands directly on top of it.
        val navOptions = NavOptions.Builder().setPopUpTo(
            R.id.credit_info_screen,
            false
        ).build()
        val args = bundleOf(
            Pair("title", title),
            Pair("message", message)
        )
        navigation.navigate(
            R.id.limit_error_screen,
            args,
            navOptions,
            null
        )
    }
}
