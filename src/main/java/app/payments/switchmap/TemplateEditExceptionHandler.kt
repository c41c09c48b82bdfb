/*
 * Acts as the coroutine exception handler for template editing. It logs each exception with
 * Timber, then lets the Throwable extension handleException pick one of two callbacks. Each
 * callback reaches the view model through the public viewModel field.
 */
package app.payments.switchmap

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

internal class TemplateEditExceptionHandler(
    key: CoroutineContext.Key<*>, val viewModel: TemplateEditViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * The key is the one given to the constructor, so this element replaces any element with the
     * same key in the context.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        exception.handleException(
            handleException = ShowMessageAction(this),
            handleOtherException = TemplateErrorAction(this)
        )
    }
}
