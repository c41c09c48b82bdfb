package app.mobile.client.android.stories.authorized.main.finance.pin.presentation.otp

/** What the PIN change's SMS code screen shows over its form. */
enum class ScreenState { Idle, Progress, Message, Dialog, Error, Timeout }

/** The state of the PIN change's SMS code screen. */
data class OtpState(val state: ScreenState = ScreenState.Idle)

/** A change of that state. */
interface ConfirmScreenEvent {
    fun reduce(screen: OtpState): OtpState
}

/** An event that puts the screen in [state]. */
open class ScreenStateEvent(private val state: ScreenState) : ConfirmScreenEvent {
    override fun reduce(screen: OtpState) = screen.copy(state = state)
}
