/*
 * Turns the DTO's result status and code into ExternalNalogResultData, using status 0 when result
 * is absent; no payload is carried.
 */
package app.nalog.mapper

import app.nalog.model.ExternalNalogResultData
import ru.teltarel.mbdg.android.client_sdk.dto.nalog.ExternalNalogDataResultDto

class ExternalNalogResultMapper {

    fun map(response: ExternalNalogDataResultDto): ExternalNalogResultData {
        return ExternalNalogResultData(
                response.result?.status ?: 0,
                response.result?.code
        )
    }
}
