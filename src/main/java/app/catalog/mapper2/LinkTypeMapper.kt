/*
 * Maps a link point string onto LinkType by exact enum name, returning NONE for any unmatched
 * value.
 */
package app.catalog.mapper2

import app.catalog.model.LinkType

class LinkTypeMapper {

	fun map(dto: String): LinkType {
		// NONE is not listed here, so the string "NONE" reaches the else branch and gives the same
		// result.
		return when (dto) {
			LinkType.EXTERNAL_WEB.name -> LinkType.EXTERNAL_WEB
			LinkType.INTERNAL_WEB.name -> LinkType.INTERNAL_WEB
			LinkType.AUTH_EXTERNAL_WEB.name -> LinkType.AUTH_EXTERNAL_WEB
			LinkType.APPLICATION_ACTION.name -> LinkType.APPLICATION_ACTION
			else -> LinkType.NONE
		}
	}
}
