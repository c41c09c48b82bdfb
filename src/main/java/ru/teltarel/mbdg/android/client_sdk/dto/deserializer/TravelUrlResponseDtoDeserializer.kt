package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.TravelUrlResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.TravelUrlResponseErrorDto

/**
 * Reads TravelUrlResponseErrorDto: an answer with "result" as TravelUrlResponseDto, any other object as its error.
 */
class TravelUrlResponseDtoDeserializer : ResultErrorDtoDeserializer<TravelUrlResponseDto, TravelUrlResponseErrorDto>() {
    override fun getResultType(): Type = TravelUrlResponseDto::class.java

    override fun toErrorResult(result: TravelUrlResponseDto?, error: ErrorResultDto?): TravelUrlResponseErrorDto = TravelUrlResponseErrorDto(result, error)
}
