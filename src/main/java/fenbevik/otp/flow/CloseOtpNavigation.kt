/*
 * Navigation action that pops the current destination off the back stack.
 */
package fenbevik.otp.flow

import androidx.navigation.NavController as i_2

object CloseOtpNavigation : Function1<i_2, Unit> {
    override fun invoke(navigation: i_2) {
        navigation.popBackStack()
    }
}
