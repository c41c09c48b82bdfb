/*
 * Opens the operation result screen with the result data under KEY_DATA, clearing the back stack
 * above the settings screen as part of the same navigation.
 */
package ui.autopay.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import ru.teltarel.android.beta.R
import app.ui.navigation.navigateTo
import bank.mobile.client.app.userstories.authorized.moneytransfers.operationresult.OperationResultData

/**
 * Действие открытия экрана результата операции.
 */
class OpenResultScreenAction(private val resultData: OperationResultData) : (NavController) -> Unit {

    override fun invoke(navController: NavController) {
        val bundle = bundleOf("KEY_DATA" to resultData)

        // popUpTo with inclusive false keeps the settings screen itself, so going back from the
        // result lands on settings.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.settings_screen, false).build()

        navController.navigateTo(R.id.operation_result_info_screen, bundle, navOptions)
    }
}
