/*
 * Holds a nullable executed-charge result and a nullable error result.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chargepay

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ChargeExecutedResultDtoDeserializer

/**
 * Gson parses this type with the named deserializer, which fills the two fields.
 */
@JsonAdapter(ChargeExecutedResultDtoDeserializer::class)
data class ChargeExecutedResultErrorDto(
  val result: ChargeExecutedResultDto?,
  val error: ErrorResultDto?
)
