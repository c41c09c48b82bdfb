package app.googlepay.tokenize

import app.bank.googlepay.model.GPayCard
import c.f.a.b.k.c_2
import c.f.a.b.k.g_2

/**
 * Колбек на результат попытки получения идентификатора кошелька Google Pay
 */
internal class WalletIdListener<TResult>(
    private val controller: TokenizeController,
    private val card: GPayCard
) : c_2<String> {

    /**
     * Uses the card captured at request time rather than the controller's currentCard.
     */
    override fun onComplete(result: g_2<String>) {
        controller.handleWalletIdResult(card, result)
    }

}
