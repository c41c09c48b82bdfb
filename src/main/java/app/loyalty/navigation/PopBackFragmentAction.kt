/*
 * Same as PopBackAction: it pops the NavController's top entry and ignores the result.
 */
package app.loyalty.navigation

import androidx.navigation.NavController

object PopBackFragmentAction : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.popBackStack()
    }
}
