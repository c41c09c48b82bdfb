/*
 * Turns a ClaimsUpdateIssueResponseDto into a ClaimRequestResult.
 */
package data.mapper

import data.model.claims.ClaimRequestResult
import ru.teltarel.mbdg.android.client_sdk.dto.claims.ClaimsUpdateIssueResponseDto

class ClaimsUpdateIssueResponseMapper {
    fun map(model: ClaimsUpdateIssueResponseDto) = ClaimRequestResult(
        comment = model.data?.comment?:"",
        errorMessage = model.result?.message ?: "",
        errorCode = model.result?.code
    )
}
