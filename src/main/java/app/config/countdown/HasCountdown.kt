package app.config.countdown

import app.config.otp.CountdownTimer

/** A view model behind an SMS code form that it drives itself: the countdown, a new code, the confirmation and the way back. */
interface HasCountdown {

    /** The form's countdown, its entered code and its messages. */
    val countdown: CountdownTimer

    /** Asks the bank for a new code. */
    fun onResendClick()

    /** Confirms with the code entered. */
    fun onConfirmClick()

    fun onBackClick()

    /** The code the form starts with. */
    fun initialValue(): String
}
