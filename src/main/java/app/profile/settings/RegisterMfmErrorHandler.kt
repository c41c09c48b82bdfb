/*
 * Handles uncaught exceptions from the registerMFM coroutine, for example a failing
 * sendDeviceStatus.
 */
package app.profile.settings

import profile.settings.screen.ProfileSettingsStateReducer
import profile.settings.screen.ProfileState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class RegisterMfmErrorHandler(
    key: CoroutineContext.Key<*>, private val viewModel: ProfileSettingsViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Any exception resets the screen to Empty, the same result as a non-2xx reply.
        viewModel.updateState(ProfileSettingsStateReducer(ProfileState.Empty))
    }
}
