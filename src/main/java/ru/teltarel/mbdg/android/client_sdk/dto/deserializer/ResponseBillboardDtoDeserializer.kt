/*
 * Specializes ResultErrorDtoDeserializer for ResponseBillboardDto; its wrapper
 * ResponseBillboardErrorDto sits in the dto package, not in billboard.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.ResponseBillboardErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.ResponseBillboardDto

class ResponseBillboardDtoDeserializer : ResultErrorDtoDeserializer<ResponseBillboardDto, ResponseBillboardErrorDto>() {

    override fun getResultType(): Type = ResponseBillboardDto::class.java

    override fun toErrorResult(result: ResponseBillboardDto?, error: ErrorResultDto?): ResponseBillboardErrorDto {
        return ResponseBillboardErrorDto(result, error)
    }
}
