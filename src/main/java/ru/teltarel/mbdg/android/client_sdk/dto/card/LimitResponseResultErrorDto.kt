/*
 * Pairs a nullable card limit result with a nullable error result for one response.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.LimitResponseDtoDeserializer

/**
 * Gson decodes this class with LimitResponseDtoDeserializer.
 */
@JsonAdapter(LimitResponseDtoDeserializer::class)
data class LimitResponseResultErrorDto(
    val data: LimitResponseResultDto?,
    val error: ErrorResultDto?
)
