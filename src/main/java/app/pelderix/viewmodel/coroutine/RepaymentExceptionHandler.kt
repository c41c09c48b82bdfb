package app.pelderix.viewmodel.coroutine

import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import ru.teltarel.mbdg.android.client_sdk.dto.repayment.RepaymentRequestDto
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException

/**
 * Обрабатчик ошибок при получении деталей досрочного погашения для
 * контролируемой повторной отправки запроса.
 *
 * @param viewModel  моделью экрана для доступа к состояниям и событиям
 * @param attempt  номер попытки запроса сумма
 * @param isFull  признак полного погашения
 * @param request  запрос на получение деталей погашения
 */
internal class RepaymentExceptionHandler(
    private val viewModel: PeldeRixViewModel,
    private val attempt: Int,
    private val isFull: Boolean,
    private val request: RepaymentRequestDto,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    /**
     * As a CoroutineExceptionHandler context element, it receives the exceptions that the
     * coroutine it is added to does not catch.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (exception) {
            is ErrorResultException ->
                when(exception.statusCode) {
                    // Status 425 is retried only once. Attempt 0 re-sends the same request with
                    // attempt 1, and a second 425 falls through to standard handling.
                    425 -> {
                        when(attempt) {
                            0 ->
                                viewModel.loadRepayment(
                                    isFull = isFull,
                                    attempt = 1,
                                    request = request
                                )
                            else ->
                                handleException(exception)
                        }
                    }
                    else ->
                        handleException(exception)
                }
            else -> {
                handleException(exception)
            }
        }
    }

    /**
     * Выполнение стандартной обработки исключения при необходимости
     *
     * @param exception  выброшенное исключение
     */
    private fun handleException(exception: Throwable) {
        // Every exception that is not retried is logged before it goes to viewModel.handleError.
        // This includes other status codes and exceptions that are not ErrorResultException.
        Timber.e(
            exception
        )
        viewModel.handleError(exception)
    }
}
