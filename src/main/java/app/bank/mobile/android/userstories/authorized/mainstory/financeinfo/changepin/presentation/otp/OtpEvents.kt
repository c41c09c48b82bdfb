package app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changepin.presentation.otp

import app.mobile.client.android.stories.authorized.main.finance.pin.presentation.otp.ScreenState
import app.mobile.client.android.stories.authorized.main.finance.pin.presentation.otp.ScreenStateEvent

/** The screen is left. */
class OtpExitEvent : ScreenStateEvent(ScreenState.Idle)

/** The code can no longer be used. */
class OtpErrorEvent : ScreenStateEvent(ScreenState.Error)

/** The code is being checked. */
class OtpLoadingEvent : ScreenStateEvent(ScreenState.Progress)

/** The code was wrong: the screen offers a new one. */
class OtpResendSuccessEvent : ScreenStateEvent(ScreenState.Dialog)
