/*
 * Forwards the finished active wallet ID lookup to TokenizeController.handleWalletIdResult with
 * the card captured at request time. That handler then either asks for the hardware ID or starts
 * wallet creation.
 */
package app.googlepay.tokenize

import app.googlepay.model.PaymentCard as GPayCard
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Колбек на результат попытки получения идентификатора кошелька Google Pay
 */
internal class WalletIdListener<TResult>(
    private val controller: TokenizeController,
    private val card: GPayCard
) : OnCompleteListener<String> {

    override fun onComplete(result: Task<String>) {
        controller.handleWalletIdResult(card, result)
    }

}
