/*
 * Assembles a LinkDescription from a link DTO, turning the method and point strings into enums
 * through the two helper mappers.
 */
package app.catalog.mapper2

import app.link.LinkDescription
import ru.teltarel.mbdg.android.client_sdk.dto.catalog.LinkDescriptionDto

class LinkDescriptionMapper(

	private val pointMapper: LinkTypeMapper,
	private val methodMapper: HttpMethodMapper

) {

	fun map(dto: LinkDescriptionDto): LinkDescription {
		// Null method or point strings become empty strings, which fall to the NONE branch, while
		// rel passes through unchanged.
		return LinkDescription(
			dto.href.orEmpty(),
			dto.rel,
			methodMapper.map(dto.method.orEmpty()),
			pointMapper.map(dto.point.orEmpty())
		)
	}
}
