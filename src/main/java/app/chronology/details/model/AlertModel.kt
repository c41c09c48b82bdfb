/*
 * Alert for a details screen, holding its type and display text.
 */
package app.chronology.details.model

import app.history.domain.model.AlertType

data class AlertModel(
	val type: AlertType,
	val text: String
)
