/*
 * Connects the card-cancel types to ResultErrorDtoDeserializer. It supplies the result Type
 * through getResultType and builds the response object through toErrorResult.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ResultErrorDtoDeserializer

class DigitalCardCancelIssueDeserializer :
    ResultErrorDtoDeserializer<DigitalCardCancelResultDto, DigitalCardCancelIssueResponseDto>() {

    /**
     * TypeToken.get on a plain class gives that class itself as the Type, with no generic
     * parameters.
     */
    override fun getResultType(): Type =
        TypeToken.get(DigitalCardCancelResultDto::class.java).type

    /**
     * Both arguments may be null, and each is passed unchanged into the response.
     */
    override fun toErrorResult(
        result: DigitalCardCancelResultDto?,
        error: ErrorResultDto?
    ): DigitalCardCancelIssueResponseDto {
        return DigitalCardCancelIssueResponseDto(result, error)
    }
}
