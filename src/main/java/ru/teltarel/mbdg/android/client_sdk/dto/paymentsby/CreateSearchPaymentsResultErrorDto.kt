package ru.teltarel.mbdg.android.client_sdk.dto.paymentsby

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.CreateSearchPaymentsResultDtoDeserializer

/**
 * Data model of a CreateSearchPaymentsResult, supports deserialization when errors are returned from the API.
 * */
@JsonAdapter(CreateSearchPaymentsResultDtoDeserializer::class)
data class CreateSearchPaymentsResultErrorDto(
    val result: CreateSearchPaymentsResultDto?,
    val error: ErrorResultDto?
)
