/*
 * Maps the settings request to its transfer object and the settings response back to a flat domain
 * result, copying account number, account status and status unchanged in both directions.
 */
package app.elrifen.mapper

import app.elrifen.confirmation.domain.model.ElriFenSettingsBody
import app.elrifen.confirmation.domain.model.ElriFenSettingsData
import app.elrifen.confirmation.domain.model.ElriFenSettingsResultError
import ru.teltarel.mbdg.android.client_sdk.dto.elrifen.ElriFenSettingsBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.elrifen.ElriFenSettingsResultErrorDto

class ElriFenSettingsMapper {

    /**
     * Fields are passed by name, so their order in the body, where status comes before
     * accountStatus, does not matter.
     */
    fun toBodyDto(body: ElriFenSettingsBody): ElriFenSettingsBodyDto {
        return ElriFenSettingsBodyDto(
            accountNumber13 = body.accountNumber13,
            accountStatus = body.accountStatus,
            status = body.status
        )
    }

    fun toResultError(dto: ElriFenSettingsResultErrorDto): ElriFenSettingsResultError {
        return when {
            // A present result wins even when an error is also set; debugInfo is null on this
            // path.
            dto.result != null ->
                ElriFenSettingsResultError(
                    isError = false,
                    code = dto.result.result?.code,
                    debugInfo = null,
                    id = dto.result.result?.id,
                    message = dto.result.result?.message,
                    status = dto.result.result?.status,
                    timestamp = dto.result.result?.timestamp,
                    data = dto.result.data?.let {
                        // Built whenever data exists, even if all three fields are null, unlike
                        // the executed mapper's awid check.
                        ElriFenSettingsData(
                            accountNumber13 = it.accountNumber13,
                            accountStatus = it.accountStatus,
                            status = it.status
                        )
                    }
                )
            dto.error != null ->
                ElriFenSettingsResultError(
                    isError = true,
                    code = dto.error.code,
                    debugInfo = dto.error.debugInfo,
                    id = dto.error.id,
                    message = dto.error.message,
                    status = dto.error.status,
                    timestamp = dto.error.timestamp,
                    data = null
                )
            else -> {
                // Neither part present throws IllegalStateException, so callers get no result
                // object.
                error("ElriFenExecuted result and error is NULL!")
            }
        }
    }
}
