/*
 * Card result with display fields; equality, copy and toString cover all eleven properties.
 */
package card.model

/**
 * Only resultStatus is non-null; isTeltarel is a Boolean?, so callers must tell null apart from
 * false.
 */
data class CardInfoModel(val resultId: String?,
                         val resultStatus: Int,
                         val resultCode: String?,
                         val isTeltarel: Boolean?,
                         val brand: String?,
                         val logo: String?,
                         val color: String?,
                         val paySystem: String?,
                         val paySystemColor: String?,
                         val colorMaskedPan: String?,
                         val logoRound: String?
)
