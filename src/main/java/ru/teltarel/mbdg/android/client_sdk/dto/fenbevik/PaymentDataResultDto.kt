/*
 * Wraps a payment response, with the PaymentDto under key data and the ResultDto under key result.
 * Both default to null when a key is absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class PaymentDataResultDto(
    @SerializedName("data")
    var data: PaymentDto? = null,
    @SerializedName("result")
    var result: ResultDto? = null
)
