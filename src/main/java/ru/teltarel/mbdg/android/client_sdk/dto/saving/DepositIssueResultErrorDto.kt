/*
 * Gson parses this type through DepositIssueResultErrorDtoDeserializer rather than by field names,
 * giving a nullable deposit issue result and a nullable error.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.DepositIssueResultErrorDtoDeserializer

@JsonAdapter(DepositIssueResultErrorDtoDeserializer::class)
data class DepositIssueResultErrorDto(
    val result: DepositIssueResultDto?,
    val error: ErrorResultDto?
)
