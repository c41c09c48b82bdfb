/*
 * Binds the shared result-and-error deserializer to link results, parsing LinkResultDto through
 * Gson and pairing it with an ErrorResultDto inside a LinkResultErrorDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer.finance

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ResultErrorDtoDeserializer
import ru.teltarel.mbdg.android.client_sdk.dto.finance.LinkResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.finance.LinkResultErrorDto

internal class LinkResultDeserializer : ResultErrorDtoDeserializer<LinkResultDto, LinkResultErrorDto>() {

    override fun getResultType(): Type {
        return TypeToken.get(LinkResultDto::class.java).type
    }

    /**
     * Overrides the base hook that turns a parsed result and an error into the typed error object.
     */
    override fun toErrorResult(dto: LinkResultDto?, errorDto: ErrorResultDto?): LinkResultErrorDto {
        return LinkResultErrorDto(dto, errorDto)
    }

}
