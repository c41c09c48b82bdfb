/*
 * Gson builds this pair through AccountDetailsResultDeserializer rather than field reflection, so
 * the fields carry no SerializedName and how they get filled depends on that deserializer.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.finance

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.finance.AccountDetailsResultDeserializer

@JsonAdapter(AccountDetailsResultDeserializer::class)
data class AccountDetailsErrorDto(
        val result: AccountDetailsResultDto?,
        val error: ErrorResultDto?
)
