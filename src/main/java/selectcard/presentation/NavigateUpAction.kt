/*
 * Given a NavController, pops one entry off its back stack.
 */
package selectcard.presentation

import androidx.navigation.NavController as i_2

object NavigateUpAction : (i_2) -> Unit {
    override fun invoke(navigation: i_2) {
        navigation.popBackStack()
    }
}
