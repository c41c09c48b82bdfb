/*
 * A function object that pops the NavController's back stack once.
 */
package fenletix.screen

import androidx.navigation.NavController

internal object PopBackStackAction: (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.popBackStack()
    }
}
