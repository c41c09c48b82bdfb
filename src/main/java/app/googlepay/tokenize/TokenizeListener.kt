package app.googlepay.tokenize

/**
 * Колбеки на результат попытки токенизации карты с помощью Google Pay
 */
interface TokenizeListener {
    /** The card's OPC is being fetched. */
    fun tokenizeStarted()

    /** The OPC came; Google Pay's own screen takes over. */
    fun tokenizeFinished()

    fun tokenizeError(error: TokenizeError, t: Throwable?)
}
