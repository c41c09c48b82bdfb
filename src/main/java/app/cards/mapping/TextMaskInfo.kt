package app.cards.mapping

/**
 * Data class: equality and copy cover mask, isFull and mode.
 */
data class TextMaskInfo(val mask: String, val isFull: Boolean, val mode: ProductType2)
