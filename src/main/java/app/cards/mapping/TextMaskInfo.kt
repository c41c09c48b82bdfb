package app.cards.mapping

/**
 * Data class: equality and copy cover mask, isHintNeeded and productType.
 */
data class TextMaskInfo(val mask: String, val isHintNeeded: Boolean, val productType: RecipientNumberType)
