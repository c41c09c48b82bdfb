package app.bank.wallet.tokenize.callback

/** The card's token that the device's wallet holds. */
typealias TokenInfo = app.googlepay.model.GPayTokenReference

typealias TokenizeError = app.googlepay.tokenize.TokenizeError

/**
 * Told what the wallet holds of a card: its token, or null when it holds none.
 */
interface TokenizeCallback {
    fun onSuccess(card: TokenInfo?)

    fun onError(error: TokenizeError)
}
