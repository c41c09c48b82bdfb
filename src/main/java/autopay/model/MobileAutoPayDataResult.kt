/*
 * Response envelope for one autopayment, holding metadata and an error flag, with the nullable
 * record in data.
 */
package autopay.model

data class MobileAutoPayDataResult(
    val code: String?,
    val debugInfo: String?,
    val id: String?,
    val message: String?,
    val status: Int?,
    val timestamp: String?,
    val isError: Boolean,
    val data: MobileAutoPay?
)
