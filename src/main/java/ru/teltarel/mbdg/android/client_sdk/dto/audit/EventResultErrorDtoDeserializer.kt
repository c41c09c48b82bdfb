/*
 * Adapts the shared ResultErrorDtoDeserializer to audit events: it names EventResultDto as the
 * result type and wraps the data and error it receives into an EventResultErrorDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.audit

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ResultErrorDtoDeserializer

class EventResultErrorDtoDeserializer : ResultErrorDtoDeserializer<EventResultDto, EventResultErrorDto>() {
    /**
     * TypeToken gives the base class the reflective Type of EventResultDto.
     */
    override fun getResultType(): Type = TypeToken.get(EventResultDto::class.java).type

    /**
     * Either argument may be null, and both are passed through unchanged.
     */
    override fun toErrorResult(data: EventResultDto?, error: ErrorResultDto?): EventResultErrorDto {
        return EventResultErrorDto(data = data, error = error)
    }
}
