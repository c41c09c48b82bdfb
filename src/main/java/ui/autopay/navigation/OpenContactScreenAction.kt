/*
 * Navigates to the auto-payment contact destination with no arguments; as a stateless object, one
 * instance serves every call.
 */
package ui.autopay.navigation

import androidx.navigation.NavController
import ru.teltarel.android.beta.R
import app.ui.navigation.navigateTo

/**
 * Действие открытия экрана контактов.
 */
object OpenContactScreenAction : (NavController) -> Unit {

    override fun invoke(navController: NavController) {
        navController.navigateTo(R.id.auto_pay_contact_screen)
    }
}
