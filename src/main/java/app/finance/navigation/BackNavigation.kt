package app.finance.navigation

import androidx.navigation.NavController

/** Leaves the product page for the screen it was opened from; [navigator] has already counted the step back. */
class BackNavigation(private val navigator: FinanceNavigator) : Function1<NavController, Unit> {
    override fun invoke(navigation: NavController) {
        navigation.popBackStack()
    }
}
