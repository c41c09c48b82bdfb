/*
 * Converts a ClaimRequest into the ClaimsUpdateIssueBodyDto request body, copying flag and comment
 * and turning each attachment into an attachment DTO.
 */
package data.mapper

import data.model.claims.ClaimRequest
import ru.teltarel.mbdg.android.client_sdk.dto.claims.ClaimsUpdateIssueBodyAttachmentDto
import ru.teltarel.mbdg.android.client_sdk.dto.claims.ClaimsUpdateIssueBodyDto

class ClaimsUpdateIssueMapper {
    fun map(model: ClaimRequest) = ClaimsUpdateIssueBodyDto(
        model.flag,
        model.comment,
        model.attachments?.map {
            ClaimsUpdateIssueBodyAttachmentDto(
                it.name,
                it.contentType,
                it.content,
                it.size,
                it.id
            )
        }
    )
}
