/*
 * Pairs a billboard payload with an ErrorResultDto; Gson reads this type through
 * ResponseBillboardDtoDeserializer instead of reflecting over its fields.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.ResponseBillboardDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ResponseBillboardDtoDeserializer

@JsonAdapter(ResponseBillboardDtoDeserializer::class)
data class ResponseBillboardErrorDto(
    val data: ResponseBillboardDto?,
    val error: ErrorResultDto?
)
