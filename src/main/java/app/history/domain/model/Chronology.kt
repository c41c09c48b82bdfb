package app.history.domain.model

import java.math.BigDecimal

/**
 * One operation of a history page; [date] is in the bank's input format.
 */
data class Chronology(
    val uid: String,
    val title: String?,
    val name: String?,
    val date: String?,
    val sum: BigDecimal?,
    val currency: String?,
    val postfixCurrency: String?,
    val hold: Boolean,
    val direction: ChronologyDirection,
    val icon: String?,
    val imageUrl: String?,
    val category: String?,
    val optionalInfo: String?,
    val bonus: ChronologyBonus?
)
