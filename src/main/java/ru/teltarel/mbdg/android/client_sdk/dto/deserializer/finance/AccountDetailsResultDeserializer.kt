/*
 * Binds the shared result-and-error deserializer to account details: it names
 * AccountDetailsResultDto as the Gson type to parse and wraps a parsed result with its
 * ErrorResultDto into an AccountDetailsErrorDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer.finance

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ResultErrorDtoDeserializer
import ru.teltarel.mbdg.android.client_sdk.dto.finance.AccountDetailsErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.finance.AccountDetailsResultDto

internal class AccountDetailsResultDeserializer : ResultErrorDtoDeserializer<AccountDetailsResultDto, AccountDetailsErrorDto>() {

    override fun getResultType(): Type {
        return TypeToken.get(AccountDetailsResultDto::class.java).type
    }

    override fun toErrorResult(dto: AccountDetailsResultDto?, errorDto: ErrorResultDto?): AccountDetailsErrorDto {
        // Both arguments pass through unchanged, nulls included.
        return AccountDetailsErrorDto(dto, errorDto)
    }
}
