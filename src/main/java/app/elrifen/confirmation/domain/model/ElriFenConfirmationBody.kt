package app.elrifen.confirmation.domain.model

/**
 * Request model, mapped one-to-one onto ElriFenConfirmationBodyDto.
 */
data class ElriFenConfirmationBody(
    val otr: String
)
