/*
 * Wraps the mapped catalog groups; a null groups list yields an empty ContentsGroups instead of
 * failing.
 */
package app.catalog.mapper2

import app.catalog.model.ContentsGroups
import ru.teltarel.mbdg.android.client_sdk.dto.catalog.ContentsGroupsDto

class ContentsGroupsMapper(private val mapper: ContentsGroupMapper) {

	fun map(dto: ContentsGroupsDto): ContentsGroups {
		return ContentsGroups(dto.groups.orEmpty().map(mapper::map))
	}
}
