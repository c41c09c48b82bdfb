/*
 * Binds the shared result-and-error deserializer to account updates: AccountUpdateResult is the
 * Gson parse type, and UpdatedInfoErrorDto wraps it together with the error.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer.finance

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ResultErrorDtoDeserializer
import ru.teltarel.mbdg.android.client_sdk.dto.finance.AccountUpdateResult
import ru.teltarel.mbdg.android.client_sdk.dto.finance.UpdatedInfoErrorDto

internal class UpdateInfoDtoDeserializer : ResultErrorDtoDeserializer<AccountUpdateResult, UpdatedInfoErrorDto>() {

    /**
     * Declared before getResultType here, unlike the other deserializers; the order of overrides
     * has no effect on behaviour.
     */
    override fun toErrorResult(result: AccountUpdateResult?, errorDto: ErrorResultDto?): UpdatedInfoErrorDto {
        return UpdatedInfoErrorDto(result, errorDto)
    }

    override fun getResultType(): Type {
        return TypeToken.get(AccountUpdateResult::class.java).type
    }
}
