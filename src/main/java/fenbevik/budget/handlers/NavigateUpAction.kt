/*
 * Shared action that pops the top destination off the given back stack.
 */
package fenbevik.budget.handlers

import androidx.navigation.NavController

object NavigateUpAction : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        // The Boolean result is dropped, so an empty stack goes unreported.
        navigation.popBackStack()
    }
}
