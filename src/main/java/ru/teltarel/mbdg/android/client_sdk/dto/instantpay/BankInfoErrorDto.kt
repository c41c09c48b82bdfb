package ru.teltarel.mbdg.android.client_sdk.dto.instantpay

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.BankInfoResultDeserializer

/**
 * Результат запроса информации о банках, в случае ошибки
 */
@JsonAdapter(BankInfoResultDeserializer::class)
data class BankInfoErrorDto(
    val result: BankInfoResultDto?,
    val error: ErrorResultDto?,
)
