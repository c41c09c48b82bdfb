/*
 * Copies the five fields of a result DTO, in constructor order, into the app's Result value.
 */
package app.splash.mapper

import app.result.Result
import ru.teltarel.mbdg.android.client_sdk.dto.splash.ResultDto

class ResultMapper {

    fun mapResult(dto: ResultDto): Result = Result(
        dto.timestamp,
        dto.status,
        dto.id,
        dto.code,
        dto.message
    )
}
