/*
 * Holds a nullable LinkResultDto and a nullable ErrorResultDto; Gson builds it with
 * LinkResultDeserializer, named in @JsonAdapter, instead of reflective field mapping.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.finance

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.finance.LinkResultDeserializer

@JsonAdapter(LinkResultDeserializer::class)
data class LinkResultErrorDto(
    val result: LinkResultDto?,
    val error: ErrorResultDto?
)
