/*
 * Coroutine exception handler that sets the view model state to Unknown on an uncaught exception,
 * without logging it.
 */
package app.deposit.replenish

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * With the default key, this element takes the place of any other exception handler in a combined
 * context.
 */
class ViewModelExceptionHandler(
  key: CoroutineContext.Key<*> = CoroutineExceptionHandler,

  private val viewModel: ReplenishDepositViewModel
) :
  AbstractCoroutineContextElement(key),
  CoroutineExceptionHandler {

  override fun handleException(context: CoroutineContext, exception: Throwable) {
    viewModel.updateState(Unknown)
  }
}
