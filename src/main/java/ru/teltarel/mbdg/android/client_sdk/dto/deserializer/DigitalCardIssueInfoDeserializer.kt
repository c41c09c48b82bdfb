package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.DigitalCardIssueInfoResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.DigitalCardIssueInfoResponseDto

/**
 * Reads DigitalCardIssueInfoResponseDto: an answer with "result" as DigitalCardIssueInfoResultDto, any other object as its error.
 */
class DigitalCardIssueInfoDeserializer : ResultErrorDtoDeserializer<DigitalCardIssueInfoResultDto, DigitalCardIssueInfoResponseDto>() {
    override fun getResultType(): Type = DigitalCardIssueInfoResultDto::class.java

    override fun toErrorResult(result: DigitalCardIssueInfoResultDto?, error: ErrorResultDto?): DigitalCardIssueInfoResponseDto = DigitalCardIssueInfoResponseDto(result, error)
}
