/*
 * Navigates to the auto-payment info destination with the info model bundled under KEY_DATA, the
 * same key the confirm and result actions use for their models.
 */
package ui.autopay.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import ru.teltarel.android.beta.R
import autopay.model2.MobileAutoPayInfoModel
import app.ui.navigation.navigateTo

/**
 * Действие открытия экрана информации об автоплатеже.
 */
class OpenInfoScreenAction(
    private val infoData: MobileAutoPayInfoModel
) : (NavController) -> Unit {

    override fun invoke(navController: NavController) {
        navController.navigateTo(
            R.id.auto_pay_info_screen,
            bundleOf("KEY_DATA" to infoData))
    }
}
