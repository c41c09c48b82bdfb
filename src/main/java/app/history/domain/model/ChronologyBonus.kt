package app.history.domain.model

/** The bonus an operation earned, its amount as the bank formats it. */
data class ChronologyBonus(val type: BonusType, val amount: String)
