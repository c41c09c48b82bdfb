package app.googlepay.tokenize

import app.bank.client.feature.card.state.CardSourceHolder
import app.bank.client.feature.card.state.Status
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import ru.teltarel.googlepay.action.tokenize.JobCancellationException

/**
 * Этот хендлер проверяет исключительные ситуации во время запроса необходимых для создания токена
 * данных (OPC и вспомогательных)
 */
internal class TokenizeExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val controller: OpcRequestContext,
    private val request: RequestPayload,
    private val listeners: List<TokenizeListener>
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Корутина может кинуть исключение в нескольких случаях
     * 1) Была вызвана явно отмена таски токенизации
     * 2) Не удалось получить данные для токенизации (OPC)
     *
     * [JobCancellationException] показывает что корутина была отменена явно. Такое исключение
     * проецируем в событие отмены (просто нотифицируем листенеров)
     *
     * В остальных случаях сообщаем листенерам об ошибке [TokenizeError.REMOTE_ERROR].
     * В обоих случаях состояние листенеров переводится в [Status.ERROR]
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        timber.log.Timber.e(exception, "Unable to tokenize card '%s'", request.card.id)
        // An explicit cancel is reported as CANCELLED with no cause; any other failure carries the
        // exception as REMOTE_ERROR.
        if (exception is JobCancellationException) {
            controller.notifyTokenizeError(listeners, TokenizeError.CANCELLED, null)
        } else {
            controller.notifyTokenizeError(listeners, TokenizeError.REMOTE_ERROR, exception)
        }
        // Every listener is cast to CardSourceHolder.Listener, so a listener of another type
        // throws here.
        listeners.forEach {
            (it as CardSourceHolder.Listener).owner.notifyError(Status.ERROR)
        }
        // With job cleared, a later cancel() has no request to cancel.
        controller.job = null
    }

}
