/*
 * Request body sending a non-null attribute list under the JSON key attribute.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.paymentsby

import com.google.gson.annotations.SerializedName

data class CreateSearchPaymentsBodyDto(
    @SerializedName("attribute")
    val attribute: List<CreateSearchPaymentsAttributeDto>
)
