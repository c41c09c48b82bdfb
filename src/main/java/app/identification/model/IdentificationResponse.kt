/*
 * Identification outcome model in which id and document may be null, but status and code may not.
 */
package app.identification.model

data class IdentificationResponse(
        val id: String?,
        val status: Int,
        val code: String,
        val document: IdentificationDocument?
) {}
