package app.bank.mobile.android.userstories.authorized.shared.otp

/** A view model behind an SMS code form. */
interface HasCountdown {
    /** The form's countdown, its entered code and its error. */
    val messageHelper: CountdownTimer

    /** The line under the code input. */
    val subtitle: String?

    /** A code was sent: the countdown starts again. */
    fun sendCode()

    /** Confirms with the code entered. */
    fun verifyCode()

    /** The user asks for a new code. */
    fun resendCode()

    fun onError(throwable: Throwable)
}
