/*
 * Specializes ResultErrorDtoDeserializer so that a JSON object carrying "result" is read as
 * LoyaltyCategoryChangeResult.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyCategoryChangeResult
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyCategoryChangeResultErrorDto

class LoyaltyCategoryChangeResultDeserializer : ResultErrorDtoDeserializer<LoyaltyCategoryChangeResult, LoyaltyCategoryChangeResultErrorDto>() {

    /**
     * The base class asks for this type only when the object has a "result" key.
     */
    override fun getResultType(): Type = LoyaltyCategoryChangeResult::class.java

    override fun toErrorResult(result: LoyaltyCategoryChangeResult?, error: ErrorResultDto?): LoyaltyCategoryChangeResultErrorDto {
        return LoyaltyCategoryChangeResultErrorDto(result, error)
    }
}
