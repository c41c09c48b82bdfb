/*
 * Wraps an actions payload with the server's result block, following the same result-plus-data
 * envelope as the other loyalty responses.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class LoyaltyActionsResponseDto (
    @SerializedName("result")
    var result: ResultDto? = null,
    @SerializedName("data")
    var data: LoyaltyActionDto? = null
)
