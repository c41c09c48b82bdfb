/*
 * Holds a nullable payment result and a nullable error result.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chargepay

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ChargePaymentResultDtoDeserializer

/**
 * Gson parses this type with the named deserializer, which fills both fields.
 */
@JsonAdapter(ChargePaymentResultDtoDeserializer::class)
data class ChargePaymentResultErrorDto(
  val result: ChargePaymentResultDto?,
  val error: ErrorResultDto?
)
