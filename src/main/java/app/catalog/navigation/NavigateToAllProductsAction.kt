/*
 * Returns to the main screen and then opens the all-products screen on top of it.
 */
package app.catalog.navigation

import androidx.navigation.NavController
import app.feature.common.ui.navigation.extensions.navigateTo
import ru.teltarel.android.beta.R

/**
 * Navigate to all products list screen action.
 */
internal object NavigateToAllProductsAction : (NavController) -> Unit {
    override fun invoke(navigationController: NavController) {
        // false keeps main_screen itself on the back stack.
        navigationController.popBackStack(R.id.main_screen, false)
        navigationController.navigateTo(R.id.all_products_screen)
    }
}
