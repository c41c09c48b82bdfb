/*
 * Immutable record describing one attachment: identifier, name, size, content type and
 * description.
 */
package app.claims.model

data class ClaimsAttachmentModel(
    val id: String,
    val name: String,
    val size: Int,
    val contentType: String,
    val description: String,
)
