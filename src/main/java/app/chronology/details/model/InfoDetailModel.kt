/*
 * One name and value pair listed in ChronologyDetailModel.info.
 */
package app.chronology.details.model

data class InfoDetailModel(
	val name: CharSequence,
	val value: CharSequence
)
