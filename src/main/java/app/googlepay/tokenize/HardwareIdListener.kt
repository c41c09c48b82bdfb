package app.googlepay.tokenize

import app.bank.googlepay.model.GPayCard
import c.f.a.b.k.c_2
import c.f.a.b.k.g_2

/**
 * Колбек на результат чтения hardwareId
 */
internal class HardwareIdListener<TResult>(
    private val controller: TokenizeController,
    private val card: GPayCard,
    private val walletId: String
) : c_2<String> {
    /**
     * Passes along the card and walletId captured when the request was made, not the current
     * state.
     */
    override fun onComplete(result: g_2<String>) {
        controller.handleHardwareIdResult(card, walletId, result)
    }
}
