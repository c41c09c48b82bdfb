/*
 * Pops the NavController back stack once, ignoring whether anything was popped; instance is
 * reusable.
 */
package app.selectdeposit.presentation

import androidx.navigation.NavController

class PopBackAction : Function1<NavController, Unit> {
    override fun invoke(navigation: NavController) {
        navigation.popBackStack()
    }

    companion object {
        val instance = PopBackAction()
    }
}
