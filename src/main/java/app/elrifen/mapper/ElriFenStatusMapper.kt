/*
 * Converts the status response into a flat domain result, checking result before error and
 * renaming the transfer object's bank flag to isOwnBank.
 */
package app.elrifen.mapper

import app.elrifen.confirmation.domain.model.ElriFenStatusData
import app.elrifen.confirmation.domain.model.ElriFenStatusResultError
import ru.teltarel.mbdg.android.client_sdk.dto.elrifen.ElriFenStatusResultErrorDto

class ElriFenStatusMapper {

    fun toResultError(dto: ElriFenStatusResultErrorDto): ElriFenStatusResultError {
        return when {
            // Success always gets a data object, even when the response has none: isOwnBank then
            // falls back to false and currentDefaultBank to null.
            dto.result != null ->
                ElriFenStatusResultError(
                    isError = false,
                    code = dto.result.result?.code,
                    debugInfo = null,
                    id = dto.result.result?.id,
                    message = dto.result.result?.message,
                    status = dto.result.result?.status,
                    timestamp = dto.result.result?.timestamp,
                    data = ElriFenStatusData(
                        isOwnBank = dto.result.data?.isTeltarel ?: false,
                        currentDefaultBank = dto.result.data?.currentDefaultBank
                    )
                )
            // Runs only when result is null; data stays null, so readers of data need to handle
            // null after an error.
            dto.error != null ->
                ElriFenStatusResultError(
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
                // Neither part present throws IllegalStateException rather than returning a
                // result.
                error("ElriFenStatus result and error is NULL!")
            }
        }
    }
}
