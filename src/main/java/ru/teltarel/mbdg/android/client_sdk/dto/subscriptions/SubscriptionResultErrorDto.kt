/*
 * Pairs a single-subscription response with an error result; Gson builds it only through
 * SubscriptionDataDtoDeserializer, so its fields carry no SerializedName.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.subscriptions

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.SubscriptionDataDtoDeserializer

@JsonAdapter(SubscriptionDataDtoDeserializer::class)
data class SubscriptionResultErrorDto(
        val result: SubscriptionDataResultDto?,
        val error: ErrorResultDto?
)
