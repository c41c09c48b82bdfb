/*
 * States the OTP screen reacts to; only Error carries data, an optional message.
 */
package fenbevik.otp.flow.view

sealed class OtpEvent {
    data class Error(val message: String? = null) : OtpEvent() {
        override fun toString(): String = "Error(message=$message)"
    }

    object Dismissed : OtpEvent()
    object Finished : OtpEvent()
    object ProgressShown : OtpEvent()
}
