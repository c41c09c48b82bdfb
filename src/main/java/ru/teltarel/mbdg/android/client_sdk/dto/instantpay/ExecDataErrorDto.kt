package ru.teltarel.mbdg.android.client_sdk.dto.instantpay

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ExecDataResultDeserializer

/**
 * Результат сохранения данных о платеже, в случае ошибки
 */
@JsonAdapter(ExecDataResultDeserializer::class)
data class ExecDataErrorDto(
    val result: ExecDataResultDto?,
    val error: ErrorResultDto?,
)
