/*
 * Maps a margin rate pair response holding an error or a result into MarginRatePairErrorData. The
 * error is checked first, so it wins when both are set.
 */
package app.exchange.mapper

import app.exchange.payment.model.MarginRatePairErrorData
import ru.teltarel.mbdg.android.client_sdk.dto.exchange.MarginRatePairResultErrorDto

class MarginRatePairResultMapper(
        private val mapper: MarginRatePairMapper
) {

    fun mapMarginRatePairResult(dto: MarginRatePairResultErrorDto): MarginRatePairErrorData {
        return if (dto.error != null) {
            MarginRatePairErrorData(
                    code = dto.error.code,
                    status = dto.error.status,
                    isError = true,
                    data = null
            )
        } else {
            // In the result branch isError is false; code and status come from the nested result
            // and may be null, and data is mapped only when present.
            if (dto.result != null) {
                MarginRatePairErrorData(
                        code = dto.result.result?.code,
                        status = dto.result.result?.status,
                        isError = false,
                        data = dto.result.data?.let {
                            mapper.mapMarginRatePair(it)
                        }
                )
            } else {
                // Throws IllegalStateException when both error and result are null.
                error("Unknown result for dto:$dto")
            }
        }
    }

}
