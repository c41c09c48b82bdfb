package app.otp

import app.mobile.client.android.stories.authorized.main.finance.pin.presentation.otp.ScreenState
import app.mobile.client.android.stories.authorized.main.finance.pin.presentation.otp.ScreenStateEvent

/** A new code is being asked for. */
class ShowProgress : ScreenStateEvent(ScreenState.Progress)

/** The code is being sent to the bank. */
class ShowOtpProgress : ScreenStateEvent(ScreenState.Progress)

/** A new code came: the form is shown again. */
class ComponentsAdapter : ScreenStateEvent(ScreenState.Idle)
