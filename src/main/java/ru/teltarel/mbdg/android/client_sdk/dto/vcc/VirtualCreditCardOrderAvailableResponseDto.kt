/*
 * Envelope with the availability flag object under "data" and a ResultDto under "result"; both may
 * be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class VirtualCreditCardOrderAvailableResponseDto(
        @SerializedName("data") var data: VirtualCreditCardOrderAvailableStatusDto? = null,
        @SerializedName("result") var result: ResultDto? = null
)
