/*
 * Copies the five claim fields from a ClientActualityDto's data block into a ClaimResponse, by
 * position.
 */
package data.mapper

import data.model.ClaimResponse
import ru.teltarel.mbdg.android.client_sdk.dto.client.ClientActualityDto

class ClientActualityMapper {
    fun map(dto: ClientActualityDto) =
            ClaimResponse(
                    dto.data?.typeIssue,
                    dto.data?.documentType,
                    dto.data?.address,
                    dto.data?.outsideRfFlag,
                    dto.data?.issueId

            )

}
