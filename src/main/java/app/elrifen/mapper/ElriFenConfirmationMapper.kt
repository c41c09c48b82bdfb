/*
 * Converts between the confirmation domain models and the SDK transfer objects: the body passes
 * its single field across, and a response holding a result or an error becomes one flat result
 * type.
 */
package app.elrifen.mapper

import app.elrifen.confirmation.domain.model.ElriFenConfirmationBody
import app.elrifen.confirmation.domain.model.ElriFenConfirmationResultError
import ru.teltarel.mbdg.android.client_sdk.dto.elrifen.ElriFenConfirmationBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.elrifen.ElriFenConfirmationResultErrorDto

class ElriFenConfirmationMapper {
    fun toBodyDto(model: ElriFenConfirmationBody): ElriFenConfirmationBodyDto {
        return ElriFenConfirmationBodyDto(
            otr = model.otr
        )
    }

    fun toResultError(dto: ElriFenConfirmationResultErrorDto): ElriFenConfirmationResultError {
        return when {
            // Result is checked first, so a response carrying both is treated as success;
            // debugInfo is never read from a result and stays null.
            dto.result != null ->
                ElriFenConfirmationResultError(
                    isError = false,
                    code = dto.result.result?.code,
                    debugInfo = null,
                    id = dto.result.result?.id,
                    message = dto.result.result?.message,
                    status = dto.result.result?.status,
                    timestamp = dto.result.result?.timestamp,
                )
            dto.error != null ->
                ElriFenConfirmationResultError(
                    isError = true,
                    code = dto.error.code,
                    debugInfo = dto.error.debugInfo,
                    id = dto.error.id,
                    message = dto.error.message,
                    status = dto.error.status,
                    timestamp = dto.error.timestamp,
                )
            else -> {
                // A response with neither part throws IllegalStateException instead of returning a
                // value.
                error("ElriFenConfirmation result and error is NULL!")
            }
        }
    }
}
