/*
 * Builds a FeedGroup from its DTO: a null code or title becomes empty, priority passes unchanged,
 * and each banner goes through BannerMapper, with a null banners list giving an empty list.
 */
package app.catalog.mapper

import app.alignment.mapping.FeedGroup
import ru.teltarel.mbdg.android.client_sdk.dto.catalog.FeedGroupDto

class FeedGroupMapper(private val mapper: BannerMapper) {

    fun map(dto: FeedGroupDto): FeedGroup {
        return FeedGroup(
            dto.groupCode.orEmpty(),
            dto.groupTitle.orEmpty(),
            dto.groupPriority,
            dto.banners?.map { mapper.map(it) } ?: emptyList()
        )
    }
}
