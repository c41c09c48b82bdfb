/*
 * Connects ResultErrorDtoDeserializer to the alias types: an object holding "result" is read as
 * PutAliasDetailsResult, and anything else ends up in PutAliasDetailsResultErrorDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.alias.PutAliasDetailsResult
import ru.teltarel.mbdg.android.client_sdk.dto.alias.PutAliasDetailsResultErrorDto

class PutAliasDetailsResultDeserializer : ResultErrorDtoDeserializer<PutAliasDetailsResult, PutAliasDetailsResultErrorDto>() {

    override fun getResultType(): Type = PutAliasDetailsResult::class.java

    override fun toErrorResult(result: PutAliasDetailsResult?, error: ErrorResultDto?): PutAliasDetailsResultErrorDto {
        return PutAliasDetailsResultErrorDto(result, error)
    }
}
