/*
 * Binds ResultErrorDtoDeserializer to the exchange types. An object with "result" is read as
 * MarginRatePairDataResultDto, and any other object becomes the error half of
 * MarginRatePairResultErrorDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.exchange.MarginRatePairDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.exchange.MarginRatePairResultErrorDto

class MarginRatePairDtoDeserializer : ResultErrorDtoDeserializer<MarginRatePairDataResultDto, MarginRatePairResultErrorDto>() {

    override fun getResultType(): Type = MarginRatePairDataResultDto::class.java

    override fun toErrorResult(result: MarginRatePairDataResultDto?, error: ErrorResultDto?): MarginRatePairResultErrorDto {
        return MarginRatePairResultErrorDto(result, error)
    }
}
