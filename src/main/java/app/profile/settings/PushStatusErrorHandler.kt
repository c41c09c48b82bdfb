/*
 * Handles uncaught exceptions from the getPushStatus coroutine, for example a failing
 * fetchRegisterStatus.
 */
package app.profile.settings

import profile.settings.screen.ProfileSettingsStateReducer
import profile.settings.screen.ProfileState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class PushStatusErrorHandler(
    key: CoroutineContext.Key<*>, private val viewModel: ProfileSettingsViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Any exception resets the screen to Empty, whatever its type.
        viewModel.updateState(ProfileSettingsStateReducer(ProfileState.Empty))
    }
}
