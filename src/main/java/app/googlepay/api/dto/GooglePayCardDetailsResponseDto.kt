/*
 * Envelope returned by fetchCardDetails, pairing a ResultDto with one card's data.
 */
package app.googlepay.api.dto

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class GooglePayCardDetailsResponseDto(
    @SerializedName("result")
    var result: ResultDto? = null,
    @SerializedName("data")
    var data: GooglePayCardDto? = null
)
