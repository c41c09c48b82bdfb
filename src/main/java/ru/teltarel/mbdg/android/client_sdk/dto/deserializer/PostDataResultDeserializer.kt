/*
 * Specializes ResultErrorDtoDeserializer for PostDataResultDto, returning PostDataErrorDto with
 * one of its two slots filled for object input.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.PostDataErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.PostDataResultDto

class PostDataResultDeserializer : ResultErrorDtoDeserializer<PostDataResultDto, PostDataErrorDto>() {
    override fun getResultType(): Type = PostDataResultDto::class.java

    override fun toErrorResult(result: PostDataResultDto?, error: ErrorResultDto?): PostDataErrorDto {
        return PostDataErrorDto(result, error)
    }

}
