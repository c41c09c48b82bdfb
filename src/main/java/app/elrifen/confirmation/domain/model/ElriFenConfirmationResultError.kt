/*
 * Flattened confirmation outcome; isError marks whether fields came from the error branch.
 */
package app.elrifen.confirmation.domain.model

data class ElriFenConfirmationResultError(
    val code: String?,
    val debugInfo: String?,
    val id: String?,
    val message: String?,
    val status: Int?,
    val timestamp: String?,
    val isError: Boolean
)
