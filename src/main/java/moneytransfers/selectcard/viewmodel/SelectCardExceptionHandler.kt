/*
 * Handles uncaught failures of the card-loading coroutine by logging them and reducing ShowError
 * into the view model's state. A 401 ErrorResultException whose error code BottomSheetFactory
 * reports as handled returns early, so it is neither logged nor shown.
 */
package moneytransfers.selectcard.viewmodel

import timber.log.Timber
import app.bottomsheet.BottomSheetFactory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException
import selectcard.presentation.ShowError

/**
 * Обработчик ошибок загрузки карт
 */
class SelectCardExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: SelectCardViewModelImpl
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (exception) {
            is ErrorResultException -> {
                if (exception.statusCode == 401) {
                    val code = exception.errorResult?.error?.code
                    if (BottomSheetFactory.isHandledErrorCode(code)) return
                    Timber.e(exception)
                } else {
                    Timber.e(exception)
                }
            }
            else -> Timber.e(exception)
        }
        // Every exception except that handled 401 case reaches this line. reduce leaves the state
        // unchanged while the LiveData holds null.
        viewModel.reduce(ShowError)
    }
}
