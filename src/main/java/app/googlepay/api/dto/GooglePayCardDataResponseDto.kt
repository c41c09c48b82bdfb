/*
 * Envelope pairing a ResultDto with card data; either may be null after parsing.
 */
package app.googlepay.api.dto

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class GooglePayCardDataResponseDto(
    @SerializedName("result")
    var result: ResultDto? = null,
    @SerializedName("data")
    var data: GooglePayCardDataDto? = null
)
