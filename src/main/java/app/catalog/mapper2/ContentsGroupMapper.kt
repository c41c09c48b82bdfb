/*
 * Converts one catalog group DTO into a ContentsGroup, mapping each product through ProductMapper
 * in DTO order.
 */
package app.catalog.mapper2

import app.catalog.model.ContentsGroup
import ru.teltarel.mbdg.android.client_sdk.dto.catalog.ContentsGroupDto

class ContentsGroupMapper(private val mapper: ProductMapper) {

	fun map(dto: ContentsGroupDto): ContentsGroup {
		// A missing code or title becomes an empty string, and a missing product list becomes an
		// empty list.
		return ContentsGroup(
			dto.groupCode.orEmpty(),
			dto.groupTitle.orEmpty(),
			dto.groupPriority,
			dto.products?.map(mapper::map) ?: emptyList()
		)
	}
}
