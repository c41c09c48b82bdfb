/*
 * Navigates to the auto-payment confirmation destination, putting the presentation model under
 * KEY_DATA and the possibly null event id under EVENT_ID in one bundle.
 */
package ui.autopay.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import ru.teltarel.android.beta.R
import app.autopay.model.MobileAutoPayPresentationModel
import app.ui.navigation.navigateTo

/**
 * Действие открытия экрана подтверждения автоплатежа.
 */
class OpenConfirmScreenAction(
    private val confirmData: MobileAutoPayPresentationModel,
    private val eventId: String?
) : (NavController) -> Unit {

    override fun invoke(navController: NavController) {
        // The target screen reads these same string keys, so renaming either one breaks the
        // hand-off.
        navController.navigateTo(
            R.id.auto_pay_confirm_screen,
            bundleOf(
                "KEY_DATA" to confirmData,
                "EVENT_ID" to eventId))
    }
}
