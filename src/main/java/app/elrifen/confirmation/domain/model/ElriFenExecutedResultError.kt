/*
 * Flattened update outcome; isError marks the error branch, and data is null there or when awid is
 * missing.
 */
package app.elrifen.confirmation.domain.model

data class ElriFenExecutedResultError(
    val code: String?,
    val debugInfo: String?,
    val id: String?,
    val message: String?,
    val status: Int?,
    val timestamp: String?,
    val isError: Boolean,
    val data: ElriFenExecutedData?
)
