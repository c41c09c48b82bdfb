/*
 * Wraps an update response in nullable data and error slots, built by its own Gson deserializer.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.finance

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.finance.UpdateInfoDtoDeserializer

@JsonAdapter(UpdateInfoDtoDeserializer::class)
data class UpdatedInfoErrorDto(
    val data: AccountUpdateResult?,
    val error: ErrorResultDto?
)
