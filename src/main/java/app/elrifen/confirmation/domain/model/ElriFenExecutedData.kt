package app.elrifen.confirmation.domain.model

/**
 * ElriFenExecutedMapper never builds this with an empty awid. phoneMask may be null.
 */
data class ElriFenExecutedData(
    val awid: String,
    val phoneMask: String?
)
