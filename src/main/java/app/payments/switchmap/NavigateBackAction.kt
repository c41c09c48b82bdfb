/*
 * Moves one step up the navigation stack.
 */
package app.payments.switchmap

import androidx.navigation.NavController

internal object NavigateBackAction : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.navigateUp()
    }
}
