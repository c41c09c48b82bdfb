package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.StyleResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.StyleResponseErrorDto

/**
 * Reads StyleResponseErrorDto: an answer with "result" as StyleResponseDto, any other object as its error.
 */
class StyleResponseDtoDeserializer : ResultErrorDtoDeserializer<StyleResponseDto, StyleResponseErrorDto>() {
    override fun getResultType(): Type = StyleResponseDto::class.java

    override fun toErrorResult(result: StyleResponseDto?, error: ErrorResultDto?): StyleResponseErrorDto = StyleResponseErrorDto(result, error)
}
