/*
 * Holds month bonus, title and info texts, their colors and a divider flag.
 */
package app.loyalty.bonus.model

data class LoyaltyBasic(
    val monthBonus: String,
    val monthBonusColor: Int,
    val monthTitle: String,
    val info: String,
    val infoColor: Int,
    val dividerAvailable: Boolean
)
