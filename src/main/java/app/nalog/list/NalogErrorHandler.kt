/*
 * Acts as a coroutine context element that receives uncaught exceptions from tax-list coroutines,
 * logs them and moves the list view model into ErrorState.
 */
package app.nalog.list

import app.bottomsheet.BottomSheetFactory
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException
import timber.log.Timber

/**
 * Обработчик ошибок налоговых платежей
 *
 * @param viewModel - ViewModel списка налогов
 */
internal class NalogErrorHandler (
	private val viewModel: NalogListViewModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

	override fun handleException(context: CoroutineContext, exception: Throwable) {
		if (exception is ErrorResultException) {
			when(exception.statusCode) {
				// A 401 result whose error code BottomSheetFactory reports as handled returns
				// early, so nothing is logged and the list state stays unchanged.
				401 -> {
					// ошибка с известным кодом обрабатывается в другом месте
					if (BottomSheetFactory.isHandledErrorCode(exception.errorResult?.error?.code)) return
					Timber.e(exception, "Nalog error")
				}
				else -> Timber.e(exception, "Nalog error")
			}
		} else Timber.e(exception, "Nalog error")
		// Every other path, including throwables that are not ErrorResultException, reaches this
		// line.
		viewModel.reduceState(ErrorState)
	}
}
