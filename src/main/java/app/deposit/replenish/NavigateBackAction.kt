/*
 * Pops the top destination off the NavController's back stack when invoked.
 */
package app.deposit.replenish

import androidx.navigation.NavController

internal object NavigateBackAction : (NavController) -> Unit {

    override fun invoke(navigation: NavController) {

        navigation.popBackStack()
    }
}
