/*
 * Binds ResultErrorDtoDeserializer to PhoneInfoResultDto, so a phone-info response or an
 * ErrorResultDto comes back wrapped in PhoneInfoErrorDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.PhoneInfoErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.PhoneInfoResultDto

class PhoneInfoResultDeserializer : ResultErrorDtoDeserializer<PhoneInfoResultDto, PhoneInfoErrorDto>() {
    override fun getResultType(): Type = PhoneInfoResultDto::class.java

    override fun toErrorResult(result: PhoneInfoResultDto?, error: ErrorResultDto?): PhoneInfoErrorDto {
        return PhoneInfoErrorDto(result, error)
    }

}
