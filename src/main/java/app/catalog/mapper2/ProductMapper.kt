/*
 * Converts a product DTO into a Product, defaulting absent texts to empty strings and mapping its
 * link.
 */
package app.catalog.mapper2

import app.catalog.model.Product
import ru.teltarel.mbdg.android.client_sdk.dto.catalog.ProductDto

class ProductMapper(private val mapper: LinkDescriptionMapper) {

	fun map(dto: ProductDto): Product {
		// The link is required: a null link throws at the !! and aborts mapping of the enclosing
		// group.
		return Product(
			dto.code.orEmpty(),
			dto.auditCode.orEmpty(),
			dto.title.orEmpty(),
			dto.priority,
			mapper.map(dto.link!!)
		)
	}
}
