/*
 * Bonus entry with a type and a name, with the amount kept as a String.
 */
package app.chronology.details.model

import app.history.domain.model.BonusType

data class BonusModel(
	val type: BonusType,
	val name: String,
	val amount: String
)
