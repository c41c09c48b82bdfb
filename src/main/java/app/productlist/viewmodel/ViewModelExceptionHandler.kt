/*
 * Logs any uncaught coroutine exception to Timber, then sets ProductListViewModel to
 * EmptyProductState.
 */
package app.productlist.viewmodel

import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import ru.bank.mobile.android.userstories.authorized.brinorex.productlist.presentation.EmptyProductState

class ViewModelExceptionHandler(private val viewModel: ProductListViewModel) : CoroutineExceptionHandler,
		AbstractCoroutineContextElement(CoroutineExceptionHandler) {

	override fun handleException(context: CoroutineContext, exception: Throwable) {
		// The error is logged before the state changes, so it is recorded even if updateState
		// throws.
		return exception.also { Timber.e(it) }
				.let { viewModel.updateState(EmptyProductState) }
	}
}
