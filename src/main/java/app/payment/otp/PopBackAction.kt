/*
 * Pops the top destination off the given NavController's back stack.
 */
package app.payment.otp

import androidx.navigation.NavController

object PopBackAction : (NavController) -> Unit {

    override fun invoke(navigation: NavController) {
        navigation.popBackStack()
    }
}
