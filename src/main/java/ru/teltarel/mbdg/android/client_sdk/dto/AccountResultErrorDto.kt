/*
 * Holds an account-data result and an error result, both nullable; the @JsonAdapter annotation
 * makes Gson build it with AccountDataDtoDeserializer.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.AccountDataDtoDeserializer

@JsonAdapter(AccountDataDtoDeserializer::class)
data class AccountResultErrorDto(
    val accountDataResult: AccountDataResultDto?,
    val error: ErrorResultDto?
)
