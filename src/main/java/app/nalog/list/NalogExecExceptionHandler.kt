/*
 * Logs uncaught exceptions from tax payment coroutines and gives handleError two presenter
 * callbacks: one hides progress, the other shows an error with an empty message.
 */
package app.nalog.list

import common.util.core.ext.handleError
import app.nalog.list.model.ProgressState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * Обработчик ошибок
 *
 * @param viewModel - Presenter
 */
internal class NalogExecExceptionHandler (
	private val viewModel: NalogPresenter
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

	override fun handleException(context: CoroutineContext, e: Throwable) {
		Timber.e(e, "Nalog exec error")
		// handleError decides which of the two callbacks runs for this exception.
		handleError(
			e,
			{ viewModel.setProgress(ProgressState.Hidden) },
			{ viewModel.setProgress(ProgressState.ShowError(""))
		})
	}
}
