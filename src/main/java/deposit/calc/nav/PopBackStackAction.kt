/*
 * Navigation action that pops the back stack and ignores the result.
 */
package deposit.calc.nav

import androidx.navigation.NavController

object PopBackStackAction : ((NavController) -> Unit) {
    override fun invoke(navigation: NavController) {
        navigation.popBackStack()
    }
}
