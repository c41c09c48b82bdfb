/*
 * Wraps the service result by copying the status fields from result and always setting debugInfo
 * to null. isError is true exactly when data is absent, whatever the code says.
 */
package belbetia.domain.mapper

import belbetia.domain.model.BelbeTiaDataError
import ru.teltarel.mbdg.android.client_sdk.dto.card.GetFullBelbeTiaResult

class ResultMapper(
    val responseMapper: ResponseMapper
) {
    fun map(dto: GetFullBelbeTiaResult) = BelbeTiaDataError(
        id = dto.result?.id,
        code = dto.result?.code,
        message = dto.result?.message,
        debugInfo = null,
        status = dto.result?.status,
        timestamp = dto.result?.timestamp,
        isError = dto.data == null,
        data = dto.data?.let { responseMapper.map(it, dto.result?.code) }
    )
}
