/*
 * Identification document model with a non-null id, creation date and DocumentState.
 */
package app.identification.model

import java.util.Date

data class IdentificationDocument(
        val id: String,
        val createdAt: Date,
        val state: DocumentState
)
