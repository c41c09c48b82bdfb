/*
 * Pops the back stack down to operations_screen and keeps that screen on top.
 */
package app.payment.otp

import androidx.navigation.NavController
import ru.teltarel.android.beta.R

object NavigateToOperationsAction : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.popBackStack(R.id.operations_screen, false)
    }

}
