/*
 * Logs uncaught failures of the template card load and reduces ShowError into
 * TemplateCardViewModelImpl. The only exception skipped is a 401 ErrorResultException whose error
 * code BottomSheetFactory reports as handled. In that case it returns before logging and leaves
 * state untouched.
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
class TemplateCardExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: TemplateCardViewModelImpl
): CoroutineExceptionHandler,
    AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is ErrorResultException) {
            if (exception.statusCode == 401) {
                val code = exception.errorResult?.error?.code
                if (BottomSheetFactory.isHandledErrorCode(code)) return
            }
        }
        // Every other exception reaches here, including network errors other than 401.
        Timber.e(exception)
        viewModel.reduce(ShowError)
    }
}
