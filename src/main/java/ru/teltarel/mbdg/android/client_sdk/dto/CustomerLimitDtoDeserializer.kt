/*
 * Gson deserializer hooks for customer limits: it names the success body type for Gson and wraps a
 * parsed body together with any ErrorResultDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ResultErrorDtoDeserializer

class CustomerLimitDtoDeserializer: ResultErrorDtoDeserializer<CustomerLimitDataResultDto, CustomerLimitResultErrorDto>() {

    override fun getResultType(): Type =
        TypeToken.get(CustomerLimitDataResultDto::class.java).type

    /**
     * Either argument may be null, and both are placed into the wrapper unchanged.
     */
    override fun toErrorResult(dto: CustomerLimitDataResultDto?, error: ErrorResultDto?) =
        CustomerLimitResultErrorDto(dto, error)
}
