/*
 * Builds a FeedResponse from its DTO, mapping the result and, when present, the groups payload.
 */
package app.catalog.mapper

import app.alignment.mapping.FeedGroups
import app.alignment.mapping.FeedResponse
import app.catalog.mapper2.ProductResultMapper
import ru.teltarel.mbdg.android.client_sdk.dto.catalog.FeedResponseDto

class FeedResponseMapper(
    private val resultMapper: ProductResultMapper,
    private val bannerMapper: FeedGroupsMapper
) {
    /**
     * A null data yields empty groups with the boolean flag true, otherwise the mapped groups with
     * false; dto.result must be non-null in both paths.
     */
    fun map(dto: FeedResponseDto): FeedResponse {
        val data = dto.data
        return if (data == null) {
            FeedResponse(FeedGroups(emptyList()), resultMapper.map(dto.result!!), true)
        } else {
            FeedResponse(bannerMapper.map(data), resultMapper.map(dto.result!!), false)
        }
    }
}
