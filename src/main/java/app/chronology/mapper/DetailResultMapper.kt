/*
 * Turns a detail response that holds either a result or an error into one ChronologyDetailError,
 * with isError telling the two cases apart.
 */
package app.chronology.mapper

import app.chronology.model.ChronologyDetail
import app.chronology.model.ChronologyDetailError
import app.history.domain.model.ChronologyDirection
import java.math.BigDecimal
import ru.teltarel.mbdg.android.client_sdk.dto.chronology.ChronologyDetailResultErrorDto

class DetailResultMapper(private val detailMapper: DetailMapper) {

    fun toDetailResult(
        dto: ChronologyDetailResultErrorDto
    ): ChronologyDetailError {
        // The result branch is checked first, so a DTO that carries both a result and an error
        // follows the result path and ignores the error.
        if (dto.result != null) {
            val resultId = dto.result.result?.id
            val requestId = dto.result.result?.code
            val message = dto.result.result?.message
            val status = dto.result.result?.status
            val timestamp = dto.result.result?.timestamp
            // A result without data throws IllegalStateException through checkNotNull instead of
            // getting a placeholder.
            val data = detailMapper.toDetail(checkNotNull(dto.result.data) { "$this has no data" })
            // The result path has no debug info, so that slot is null.
            return ChronologyDetailError(resultId, requestId, message, null, status, timestamp, false, data)
        } else if (dto.error != null) {
            val resultId = dto.error.id
            val requestId = dto.error.code
            val message = dto.error.message
            val debugInfo = dto.error.debugInfo
            val status = dto.error.status
            val timestamp = dto.error.timestamp
            // An error carries no detail, so an empty placeholder is attached
            val data = ChronologyDetail("", "", null, "", null, "", BigDecimal.ZERO, "", null, false, null, ChronologyDirection.IN, null, listOf(), null, null, listOf())
            return ChronologyDetailError(resultId, requestId, message, debugInfo, status, timestamp, true, data)
        }
        // This is reached only when both result and error are null, and error throws
        // IllegalStateException.
        error("$this result and error is null!")
    }
}
