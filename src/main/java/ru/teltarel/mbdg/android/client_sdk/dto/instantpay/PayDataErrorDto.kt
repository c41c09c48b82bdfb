package ru.teltarel.mbdg.android.client_sdk.dto.instantpay

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.PayDataResultDeserializer

/**
 * Результат проведения операции, в случае ошибки
 */
@JsonAdapter(PayDataResultDeserializer::class)
data class PayDataErrorDto(
    val result: PayDataResultDto?,
    val error: ErrorResultDto?,
)
