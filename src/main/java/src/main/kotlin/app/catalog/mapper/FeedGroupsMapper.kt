/*
 * Maps every group in a FeedGroupsDto through FeedGroupMapper, keeping their order; a null groups
 * list gives an empty FeedGroups.
 */
package app.catalog.mapper

import app.alignment.mapping.FeedGroups
import ru.teltarel.mbdg.android.client_sdk.dto.catalog.FeedGroupsDto

class FeedGroupsMapper(private val mapper: FeedGroupMapper) {

    fun map(dto: FeedGroupsDto): FeedGroups {
        return FeedGroups(dto.groups.orEmpty().map { mapper.map(it) })
    }
}
