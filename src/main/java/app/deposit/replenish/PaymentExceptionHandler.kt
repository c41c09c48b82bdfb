/*
 * Coroutine exception handler that logs an uncaught exception with Timber and sets the view model
 * state to Unknown.
 */
package app.deposit.replenish

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * The key defaults to CoroutineExceptionHandler, so adding this element to a context replaces any
 * other handler under that key.
 */
class PaymentExceptionHandler(
  key: CoroutineContext.Key<*> = CoroutineExceptionHandler,

  private val viewModel: ReplenishDepositViewModel
) :
  AbstractCoroutineContextElement(key),
  CoroutineExceptionHandler {

  override fun handleException(context: CoroutineContext, exception: Throwable) {
    Timber.e(exception)
    viewModel.updateState(Unknown)
  }
}
