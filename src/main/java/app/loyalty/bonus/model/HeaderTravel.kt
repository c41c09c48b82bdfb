/*
 * Holds total bonus, title and travel-spend texts, each with a color.
 */
package app.loyalty.bonus.model

data class HeaderTravel(
    val totalBonus: String,
    val totalBonusColor: Int,
    val totalTitle: String,
    val totalTitleColor: Int,
    val spendTravelTitle: String,
    val spendTravelColor: Int
)
