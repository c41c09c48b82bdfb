/*
 * Logs any uncaught coroutine failure and sets the given view model's state to a generic error
 * with no message.
 */
package elrifen.otp.viewmodel

import elrifen.otp.model.ElriFenOtpEvent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * The key comes from the caller, which chooses the context slot this element fills.
 */
class ElriFenExceptionHandler(
  key: CoroutineContext.Key<*>,
  private val viewModel: ElriFenOtpViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

  override fun handleException(context: CoroutineContext, exception: Throwable) {
    Timber.e(exception)
    viewModel.viewState.value = ElriFenOtpEvent.Error(null)
  }
}
