package app.otp.holder

/** The SMS code form of a PIN change: seconds left before a new code, the code's phone, an error. */
data class BelbeTiaState(
    val secondsLeft: Int = 0,
    val phone: String? = null,
    val error: String? = null
)
