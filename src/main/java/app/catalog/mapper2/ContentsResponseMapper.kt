/*
 * Builds a ContentsResponse from the response DTO. The result block is always mapped, and the
 * group data is mapped only when it is present.
 */
package app.catalog.mapper2

import app.catalog.model.ContentsGroups
import app.catalog.model.ContentsResponse
import ru.teltarel.mbdg.android.client_sdk.dto.catalog.ContentsResponseDto

class ContentsResponseMapper(

	private val resultMapper: ProductResultMapper,
	private val groupsMapper: ContentsGroupsMapper

) {

	// A response without data is treated as an error
	fun map(dto: ContentsResponseDto): ContentsResponse {
		// Both branches map dto.result with !!, so a response without a result block throws
		// NullPointerException whichever branch runs.
		return if (dto.data == null) {
			// There are no groups to map, so this branch pairs empty groups with isError set to
			// true.
			ContentsResponse(
				ContentsGroups(emptyList()),
				resultMapper.map(dto.result!!),
				true
			)
		} else {
			ContentsResponse(
				groupsMapper.map(dto.data!!),
				resultMapper.map(dto.result!!),
				false
			)
		}
	}
}
