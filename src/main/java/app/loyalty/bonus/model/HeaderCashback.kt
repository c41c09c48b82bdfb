/*
 * Holds total bonus and title texts, each with its color.
 */
package app.loyalty.bonus.model

data class HeaderCashback(
    val totalBonus: String,
    val totalBonusColor: Int,
    val totalTitle: String,
    val totalTitleColor: Int
)
