package app.config.otp

/** A view model behind an OTP confirmation form. */
interface HasCountdown {
    /** The form's countdown, its entered code and its messages. */
    val navigator: CountdownTimer

    /** The phone number the code was sent to. */
    val phone: String

    /** Asks the bank for a (new) code. */
    fun execute()

    /** Confirms the operation with the code entered. */
    fun executeWithRequest()

    fun goBack()
}
