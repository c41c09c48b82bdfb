package app.config.features.details

/**
 * What an OTP confirmation form shows: the seconds left before a new code may be asked for (0:
 * it may be), the code's length, the code the bank sent along (prefilled when there is one) and
 * the error to show under the input.
 */
data class CardRequisitesState(
    val secondsLeft: Int = 0,
    val codeLength: Int = 0,
    val code: String? = null,
    val error: String? = null
)
