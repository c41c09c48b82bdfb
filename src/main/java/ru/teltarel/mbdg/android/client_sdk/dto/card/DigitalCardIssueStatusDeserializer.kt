/*
 * Connects the issue-status types to ResultErrorDtoDeserializer. It supplies the result Type
 * through getResultType and wraps the result and error into the response through toErrorResult.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ResultErrorDtoDeserializer

class DigitalCardIssueStatusDeserializer :
    ResultErrorDtoDeserializer<DigitalCardIssueStatusResultDto, DigitalCardIssueStatusResponseDto>() {

    /**
     * Uses the plain class as the Type, since DigitalCardIssueStatusResultDto has no generic
     * parameters.
     */
    override fun getResultType(): Type =
        TypeToken.get(DigitalCardIssueStatusResultDto::class.java).type

    /**
     * Either argument may be null, and both go unchanged into the response.
     */
    override fun toErrorResult(
        result: DigitalCardIssueStatusResultDto?,
        error: ErrorResultDto?
    ): DigitalCardIssueStatusResponseDto =
        DigitalCardIssueStatusResponseDto(result, error)
}
