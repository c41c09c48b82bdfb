/*
 * Plugs the card status types into the generic result-or-error deserializer by supplying the type
 * to parse the success payload as.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ResultErrorDtoDeserializer

class ChangeCardStatusDeserializer: ResultErrorDtoDeserializer<ChangeCardStatusRequestDto, ChangeCardStatusErrorRequestDto>() {
    override fun getResultType(): Type {
        // TypeToken.get yields the plain class type, since the payload type has no generic
        // parameters to keep.
        return TypeToken.get(ChangeCardStatusRequestDto::class.java).type
    }

    /**
     * Builds the combined holder from whatever result and error the base class parsed, and passes
     * nulls through unchanged.
     */
    override fun toErrorResult(result: ChangeCardStatusRequestDto?, error: ErrorResultDto?): ChangeCardStatusErrorRequestDto {
        return ChangeCardStatusErrorRequestDto(result, error)
    }
}
