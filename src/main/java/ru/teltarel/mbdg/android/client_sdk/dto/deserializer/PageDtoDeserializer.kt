/*
 * Specializes ResultErrorDtoDeserializer for PageDataResultDto from the chronology package,
 * wrapping either it or an ErrorResultDto in PageResultErrorDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.chronology.PageDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.chronology.PageResultErrorDto

class PageDtoDeserializer : ResultErrorDtoDeserializer<PageDataResultDto, PageResultErrorDto>() {

    override fun getResultType(): Type = PageDataResultDto::class.java

    override fun toErrorResult(result: PageDataResultDto?, error: ErrorResultDto?): PageResultErrorDto {
        return PageResultErrorDto(result, error)
    }
}
