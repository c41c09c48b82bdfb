/*
 * Routes a payment result code to the next screen step; any code not listed, including null, shows
 * an error and dismisses the view.
 */
package app.pelderix.viewmodel.coroutine

import app.finance.products.ui.pelderix.model.ConfirmationKind
import app.ui.util.ViewUtils
import kotlinx.coroutines.delay

suspend fun PeldeRixViewModel.executePaySuccess(code: String?, isFullPayment: Boolean) {
    when (code) {
        "RPMI.00001", "RPMI.00002" -> {
            // Suspends 20 seconds, since delay takes milliseconds, before clearing the flag.
            delay(20000)
            setPayInProgress(false, isFullPayment)
        }
        "RPMI.00003" -> {
            if (isFullPayment) {
                showConfirmation(ConfirmationKind.FULL_CONFIRMATION)
            } else {
                showConfirmation(ConfirmationKind.PARTIAL_CONFIRMATION, amount)
            }
        }
        else -> {
            showError(code)
            ViewUtils.dismiss(this)
        }
    }
}
