package ru.teltarel.mbdg.android.client_sdk.dto.paymentsby

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.GetSearchPaymentsResultDtoDeserializer

// DTO SCHEMA
/**
 * Data model of a GetSearchPaymentsResult, supports deserialization when errors are returned from the API.
 * */
@JsonAdapter(GetSearchPaymentsResultDtoDeserializer::class)
data class GetSearchPaymentsResultErrorDto(
    val result: GetSearchPaymentsResultDto?,
    val error: ErrorResultDto?
)
