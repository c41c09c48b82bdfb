/*
 * Navigates to the create destination, storing the BigDecimal create type in the bundle under
 * KEY_CREATE_TYPE for the target screen to read.
 */
package ui.autopay.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import java.math.BigDecimal
import ru.teltarel.android.beta.R
import app.ui.navigation.navigateTo

/**
 * Действие открытия экрана создания.
 */
class OpenCreateScreenAction(private val createType: BigDecimal) : (NavController) -> Unit {

    override fun invoke(navController: NavController) {
        navController.navigateTo(
            R.id.auto_pay_create_screen,
            bundleOf("KEY_CREATE_TYPE" to createType))
    }
}
