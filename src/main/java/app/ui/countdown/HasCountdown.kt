package app.ui.countdown

import app.config.otp.CountdownTimer

/** A view model behind a payment's SMS code form: its countdown, a new code, the code confirmed and the way back. */
interface HasCountdown {

    /** The form's countdown, its entered code and its messages. */
    fun countdownTimer(): CountdownTimer

    /** Asks the bank for a new code. */
    fun onBegin()

    /** Confirms the payment with the code entered. */
    fun onRestore()

    fun onBack()

    /** The phone number the code was sent to. */
    fun phone(): String
}
