/*
 * Error-shaped status result: every field is nullable except isError, and data optionally carries
 * an ElriFenStatusData payload.
 */
package app.elrifen.confirmation.domain.model

data class ElriFenStatusResultError(
    val code: String?,
    val debugInfo: String?,
    val id: String?,
    val message: String?,
    val status: Int?,
    val timestamp: String?,
    val isError: Boolean,
    val data: ElriFenStatusData?
)
