/*
 * Turns the update response transfer object into the flat domain result, checking result before
 * error and attaching the returned data only when it carries a usable awid.
 */
package app.elrifen.mapper

import app.elrifen.confirmation.domain.model.ElriFenExecutedData
import app.elrifen.confirmation.domain.model.ElriFenExecutedResultError
import ru.teltarel.mbdg.android.client_sdk.dto.elrifen.ElriFenExecutedResultErrorDto

class ElriFenExecutedMapper {

    fun toResultError(dto: ElriFenExecutedResultErrorDto): ElriFenExecutedResultError {
        return when {
            dto.result != null ->
                ElriFenExecutedResultError(
                    isError = false,
                    code = dto.result.result?.code,
                    debugInfo = null,
                    id = dto.result.result?.id,
                    message = dto.result.result?.message,
                    status = dto.result.result?.status,
                    timestamp = dto.result.result?.timestamp,
                    data = dto.result.data?.takeIf { !it.awid.isNullOrEmpty() }?.let {
                        // Reached only when awid is non-empty, so orEmpty never changes it here; a
                        // null or empty awid yields null data even if phoneMask is set.
                        ElriFenExecutedData(
                            awid = it.awid.orEmpty(),
                            phoneMask = it.phoneMask
                        )
                    }
                )
            // Runs only when result is null; this branch never carries data.
            dto.error != null ->
                ElriFenExecutedResultError(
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
                // Neither part present throws IllegalStateException.
                error("ElriFenExecuted result and error is NULL!")
            }
        }
    }
}
