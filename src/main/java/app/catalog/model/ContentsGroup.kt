/*
 * Domain form of a catalog group, whose products keep the order given by the DTO.
 */
package app.catalog.model

data class ContentsGroup(

	val groupCode: String,
	val groupTitle: String,
	val groupPriority: Int,
	val products: List<Product>
)
