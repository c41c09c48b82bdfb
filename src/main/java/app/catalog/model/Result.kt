/*
 * Outcome block of a catalog response, in which only status is non-nullable.
 */
package app.catalog.model

data class Result(

	val timestamp: String?,
	val status: Int,
	val id: String?,
	val code: String?,
	val message: String?
)
