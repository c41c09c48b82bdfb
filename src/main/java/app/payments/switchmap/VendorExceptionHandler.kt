/*
 * Handles coroutine exceptions on the vendor edit path. It logs each exception with Timber and
 * then hands it to the Throwable extension handleException. That extension gets a
 * CommissionCalculator and a VendorErrorAction, and both are built around this handler.
 */
package app.payments.switchmap

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

internal class VendorExceptionHandler(
    key: CoroutineContext.Key<*>,
    val viewModel: TemplateEditViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * The extension decides which of the two callbacks runs for a given exception.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        exception.handleException(
            handleException = CommissionCalculator(this),
            handleOtherException = VendorErrorAction(this)
        )
    }
}
