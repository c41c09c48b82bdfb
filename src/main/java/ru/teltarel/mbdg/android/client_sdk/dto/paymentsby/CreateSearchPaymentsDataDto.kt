/*
 * Response payload carrying a validityKey and an attribute list; any field missing from the JSON
 * stays null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.paymentsby

import com.google.gson.annotations.SerializedName

data class CreateSearchPaymentsDataDto(
    @SerializedName("validityKey")
    var validityKey: String? = null,
    @SerializedName("attribute")
    var attribute: List<CreateSearchPaymentsAttributeDto>? = null
)
