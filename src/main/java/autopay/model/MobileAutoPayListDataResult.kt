/*
 * The same envelope as MobileAutoPayDataResult, except that data holds a nullable list of
 * autopayments.
 */
package autopay.model

data class MobileAutoPayListDataResult(
    val code: String?,
    val debugInfo: String?,
    val id: String?,
    val message: String?,
    val status: Int?,
    val timestamp: String?,
    val isError: Boolean,
    val data: List<MobileAutoPay>?
)
