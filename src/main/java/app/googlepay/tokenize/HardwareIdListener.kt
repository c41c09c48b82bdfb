/*
 * Forwards the finished stable hardware ID lookup to TokenizeController.handleHardwareIdResult,
 * along with the card and wallet ID that were captured when the lookup began.
 */
package app.googlepay.tokenize

import app.googlepay.model.PaymentCard as GPayCard
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Колбек на результат чтения hardwareId
 */
internal class HardwareIdListener<TResult>(
    private val controller: TokenizeController,
    private val card: GPayCard,
    private val walletId: String
) : OnCompleteListener<String> {
    override fun onComplete(result: Task<String>) {
        controller.handleHardwareIdResult(card, walletId, result)
    }
}
