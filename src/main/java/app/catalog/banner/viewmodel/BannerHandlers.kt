package app.catalog.banner.viewmodel

import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.catalog.banner.NoEffect
import app.ui.util.ViewUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/** The feed's loading failed: loading ends with nothing shown. */
class ErrorResultHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: BannersViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        Handler(Looper.getMainLooper()).post(ViewEffectDispatcher(viewModel, NoEffect))
    }
}

/** A banner's action failed: the error is shown, and its retry opens the banner again. */
class CoroutineErrorHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: BannersViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        ViewUtils.handleError(exception) { viewModel.reopenLastBanner() }
    }
}

/** Opens the logged-in address of a banner's bank site in the browser. */
class UriClickHandler(private val viewModel: BannersViewModel) : (Uri) -> Unit {
    override fun invoke(uri: Uri) = viewModel.router.openExternal(uri)
}
