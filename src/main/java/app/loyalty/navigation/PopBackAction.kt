/*
 * A NavController step that pops the top back-stack entry and ignores the result.
 */
package app.loyalty.navigation

import androidx.navigation.NavController

object PopBackAction : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.popBackStack()
    }
}
