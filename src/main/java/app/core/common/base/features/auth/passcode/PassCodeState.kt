package app.core.common.base.features.auth.passcode

import app.auth.AuthScenario

/** The passcode screen's mode under the name the screen uses. */
typealias AuthFlow = AuthScenario

/** What the passcode screen shows. */
data class PassCodeState(val layoutState: PassCodeLayoutState)

sealed class PassCodeLayoutState {

    /** Typing the code: the title, whether biometrics can be used instead, and whether the last code was wrong. */
    data class Input(val title: CharSequence, val biometryAvailable: Boolean, val isError: Boolean? = false) : PassCodeLayoutState()

    /** Logging in failed: [message] is shown over the screen; [error] is what failed. */
    data class Error(val message: CharSequence, val error: Throwable) : PassCodeLayoutState()

    /** The code must be made again (too many wrong tries, or the session is gone): the auth form follows. */
    data class ResetRequired(val message: CharSequence) : PassCodeLayoutState()

    /** The code is right and the login is under way. */
    object Loading : PassCodeLayoutState()

    /** The login has finished. */
    object Ready : PassCodeLayoutState()
}
