/*
 * Error result data in which every field, including status, may be null.
 */
package push.subscription.model

data class ErrorResultModel(
    val code: String?,
    val debugInfo: String?,
    val id: String?,
    val message: String?,
    val status: Int?,
    val timestamp: String?,
)
