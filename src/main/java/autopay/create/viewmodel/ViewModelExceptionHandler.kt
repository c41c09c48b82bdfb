/*
 * Turns coroutine failures in the view model into its error state, with one exception for silent
 * 401 responses. Each handled failure is logged and ends the current load.
 */
package autopay.create.viewmodel

import app.bottomsheet.BottomSheetFactory
import autopay.create.action.ShowErrorAction
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException

/**
 * Logs the error, shows the error state and cancels the loading job.
 * A 401 error whose code is accepted by [BottomSheetFactory.isSilentError] is ignored.
 */
internal class ViewModelExceptionHandler(
	key: CoroutineContext.Key<*>,
	private val viewModel: MobileAutoPayViewModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {

	override fun handleException(context: CoroutineContext, exception: Throwable) {
		if (exception is ErrorResultException) {
			when {
				// Handling is skipped only when the status is 401 and the code is silent, so a 401
				// with a non-silent code still shows the error. A missing error or code reaches
				// isSilentError as null.
				exception.statusCode == 401 && BottomSheetFactory.isSilentError(
					exception.errorResult?.error?.code
				) -> {
					return
				}
				else -> {
					timber.log.Timber.e(exception)
					viewModel.reduceState(ShowErrorAction)
					// Cancelling loadJob stops the rest of the load after the error, and the safe
					// call does nothing when no job is stored.
					viewModel.loadJob?.cancel()
				}
			}
		} else {
			// Any other throwable takes the same path as a non-silent ErrorResultException.
			timber.log.Timber.e(exception)
			viewModel.reduceState(ShowErrorAction)
			viewModel.loadJob?.cancel()
		}
	}
}
