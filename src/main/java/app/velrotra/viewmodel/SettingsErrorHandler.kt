package app.velrotra.viewmodel

import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** A failed read of the SBP settings: logged, then the settings screen shows its failure. */
internal class SettingsErrorHandler(
    key: CoroutineContext.Key<*>,
    private val job: InitializationJob,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        job.viewModel.showError()
    }
}
