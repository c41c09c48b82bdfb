/*
 * Runs one asynchronous opc request for a card and reports its progress to listeners. requestOpc
 * announces the start, then launches a coroutine that runs tokenizeCoroutine on the IO dispatcher.
 * On success, that coroutine announces the finish and passes the result to the callback.
 */
package app.googlepay.tokenize

import app.googlepay.model.OpcPayload
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class OpcRequestContext(
    internal val cardOpcProvider: CardOpcProvider
) {

    /**
     * With a SupervisorJob, one failed request fails alone and does not cancel the scope for later
     * requests.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    internal var job: Job? = null

    fun requestOpc(
            payload: RequestPayload,
            tokenizeListeners: List<TokenizeListener>,
            completeListener: (OpcPayload) -> Unit
    ) {
        Timber.v("Start Google Pay OPC receive process. Card id '%s'", payload.card.id)
        tokenizeListeners.forEach { it.tokenizeStarted() }
        // The handler is installed on the launch, so an uncaught exception reaches it and the
        // finish and callback steps are skipped.
        val exceptionHandler = TokenizeExceptionHandler(CoroutineExceptionHandler.Key, this, payload, tokenizeListeners)
        job = scope.launch(exceptionHandler) {
            val opcPayload = withContext(Dispatchers.IO) {
                tokenizeCoroutine(payload)
            }
            tokenizeListeners.forEach { it.tokenizeFinished() }
            completeListener.invoke(opcPayload)
            job = null
        }
    }

    fun notifyTokenizeError(tokenizeListeners: List<TokenizeListener>, error: TokenizeError, t: Throwable?) {
        tokenizeListeners.forEach { it.tokenizeError(error, t) }
    }
}
