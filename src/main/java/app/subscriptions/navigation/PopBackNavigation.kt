/*
 * Provides a navigation action that pops the top destination off the NavController's back stack.
 */
package app.subscriptions.navigation

import androidx.navigation.NavController

internal object PopBackNavigation : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.popBackStack()
    }
}
