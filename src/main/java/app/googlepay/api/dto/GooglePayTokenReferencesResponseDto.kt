/*
 * Envelope returned by fetchTokenReferences, with a nullable list of token reference entries.
 */
package app.googlepay.api.dto

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class GooglePayTokenReferencesResponseDto(
    @SerializedName("result")
    var result: ResultDto? = null,
    @SerializedName("data")
    var data: List<GooglePayTokenReferenceDto>? = null
)
