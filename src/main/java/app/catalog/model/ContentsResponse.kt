/*
 * Mapped contents response whose isError is true exactly when the DTO carried no data.
 */
package app.catalog.model

data class ContentsResponse(

	val data: ContentsGroups,
	val result: Result,
	val isError: Boolean
)
