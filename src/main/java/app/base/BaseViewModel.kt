package app.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import timber.log.Timber
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch as launchIn

/**
 * The view model screens extend: a ViewModel that is also the scope of its coroutines. They run on
 * the main thread, one failing leaves the others running, and all stop when the model is cleared.
 * An error that escapes a coroutine reaches [onError].
 */
open class BaseViewModel : ViewModel(), CoroutineScope {

    /** Hands an error that escaped a coroutine to [onError]. */
    val errorHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable -> onError(throwable) }

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main + errorHandler

    /** The model's own scope: its coroutines end with the model. */
    open val scope: CoroutineScope
        get() = this

    fun scope(): CoroutineScope = this

    fun errorHandler(): CoroutineExceptionHandler = errorHandler

    fun exceptionHandler(): CoroutineExceptionHandler = errorHandler

    /** The context a coroutine of the model is launched with, in a scope of its own: its errors reach [onError]. */
    fun launchContext(): CoroutineContext = errorHandler

    /** The context for work off the main thread, whose errors still reach [onError]. */
    fun workContext(): CoroutineContext = Dispatchers.IO + errorHandler

    /** Starts a coroutine in the model's scope; [context] adds to (or replaces parts of) the scope's context. */
    fun launch(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job = launchIn(context, start, block)

    /** An error that escaped one of the model's coroutines; by default it goes to [handleError]. */
    open fun onError(throwable: Throwable) {
        handleError(throwable)
    }

    /** What the model does with an error it has no own way for: log it. */
    open fun handleError(throwable: Throwable) {
        Timber.e(throwable)
    }

    /** Drops the subscriptions the model made outside its coroutines; the model has none by default. */
    open fun unsubscribeAll() {
    }

    override fun onCleared() {
        cancel()
        unsubscribeAll()
        super.onCleared()
    }
}
