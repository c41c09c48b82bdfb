package elrifen.otp.model

/** What the default-bank SMS code screen shows: the form, a progress, a sent code, an error, or the confirmed change. */
sealed class ElriFenOtpEvent {

    object Idle : ElriFenOtpEvent()

    object Loading : ElriFenOtpEvent()

    object CodeResent : ElriFenOtpEvent()

    object Success : ElriFenOtpEvent()

    /** A failure; a null [message] shows the common error text. */
    data class Error(val message: String?) : ElriFenOtpEvent()
}
