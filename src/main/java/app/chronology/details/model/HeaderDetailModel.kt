/*
 * Header values for one chronology item; only imageUrl and category may be null.
 */
package app.chronology.details.model

import app.history.domain.model.ChronologyDirection

data class HeaderDetailModel(
	val icon: String,
	val imageUrl: String?,
	val amount: CharSequence,
	val date: CharSequence,
	val name: CharSequence,
	val category: CharSequence?,
	val direction: ChronologyDirection,
	val hold: Boolean
)
