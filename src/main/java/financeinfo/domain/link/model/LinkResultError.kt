/*
 * A link call's result; getLink reads data.url only when isError is false.
 */
package financeinfo.domain.link.model

data class LinkResultError(
    val id: String?,
    val code: String?,
    val message: String?,
    val debugInfo: String?,
    val status: Int?,
    val timestamp: String?,
    val isError: Boolean,
    val data: Link
)
