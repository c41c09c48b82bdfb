/*
 * Runnable that asks the screen's dialog handler to refresh, reading dialogHandler only when run.
 */
package payments.confirm.screen

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.confirm.presentation.PaymentsByConfirmScreen

internal class ConfirmRunnable(private val screen: PaymentsByConfirmScreen) : Runnable {
    override fun run() = screen.dialogHandler.onRefresh()
}
