package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.AccountDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.AccountResultErrorDto

/**
 * Reads AccountResultErrorDto: an answer with "result" as AccountDataResultDto, any other object as its error.
 */
class AccountDataDtoDeserializer : ResultErrorDtoDeserializer<AccountDataResultDto, AccountResultErrorDto>() {
    override fun getResultType(): Type = AccountDataResultDto::class.java

    override fun toErrorResult(result: AccountDataResultDto?, error: ErrorResultDto?): AccountResultErrorDto = AccountResultErrorDto(result, error)
}
