/*
 * Flattened settings outcome; isError marks the error branch, where data is always null.
 */
package app.elrifen.confirmation.domain.model

data class ElriFenSettingsResultError(
    val code: String?,
    val debugInfo: String?,
    val id: String?,
    val message: String?,
    val status: Int?,
    val timestamp: String?,
    val isError: Boolean,
    val data: ElriFenSettingsData?
)
