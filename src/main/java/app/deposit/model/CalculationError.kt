package app.deposit.model

/**
 * Envelope of nullable result metadata, an isError flag set when no payload came, and a
 * Calculation that is never null.
 */
data class CalculationError(
    val id: String?,
    val code: String?,
    val message: String?,
    val status: Int?,
    val timestamp: String?,
    val isError: Boolean,
    val data: Calculation
)
