/*
 * Pairs an optional PageDataResultDto with an optional ErrorResultDto, and Gson builds it through
 * PageDtoDeserializer.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chronology

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.PageDtoDeserializer

/**
 * This annotation makes Gson hand this type to PageDtoDeserializer instead of reflection, so how
 * each field gets filled rests on that deserializer.
 */
@JsonAdapter(PageDtoDeserializer::class)
data class PageResultErrorDto(val pageDataResultDto: PageDataResultDto?, val error: ErrorResultDto?)
