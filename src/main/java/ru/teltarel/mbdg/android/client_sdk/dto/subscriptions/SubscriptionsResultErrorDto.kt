/*
 * List counterpart of SubscriptionResultErrorDto, pairing a list response with an error result;
 * Gson builds it only through SubscriptionsDataDtoDeserializer.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.subscriptions

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.SubscriptionsDataDtoDeserializer

@JsonAdapter(SubscriptionsDataDtoDeserializer::class)
data class SubscriptionsResultErrorDto(
        val result: SubscriptionsDataResultDto?,
        val error: ErrorResultDto?
)
