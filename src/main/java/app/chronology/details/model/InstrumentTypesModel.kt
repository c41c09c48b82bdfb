/*
 * Source and target text models, and either one may be null.
 */
package app.chronology.details.model

data class InstrumentTypesModel(
	val source: TextModel?,
	val target: TextModel?
)
