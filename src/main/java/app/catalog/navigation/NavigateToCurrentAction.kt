package app.catalog.navigation

import androidx.navigation.NavController
import ru.teltarel.android.beta.R

/**
 * Pops the back stack up to and including the current screen.
 */
internal object NavigateToCurrentAction : (NavController) -> Unit {
    override fun invoke(navigationController: NavController) {
        // Passing true also pops current_screen itself, not only the screens above it.
        navigationController.popBackStack(R.id.current_screen, true)
    }
}
