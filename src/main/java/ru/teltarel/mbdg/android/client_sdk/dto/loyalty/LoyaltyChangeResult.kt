/*
 * Envelope for a loyalty change reply, pairing a result status with a LoyaltyChangeResponseDto
 * payload. Both are read from the result and data keys and stay null when absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

class LoyaltyChangeResult{
    @SerializedName("result")
    var result: ResultDto? = null

    @SerializedName("data")
    var data: LoyaltyChangeResponseDto? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyChangeResult) return false

        if (result != other.result) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // result1 sidesteps the result property name, and null fields add 0.
        var result1 = result?.hashCode() ?: 0
        result1 = 31 * result1 + (data?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        return "LoyaltyChangeResult(result=$result, data=$data)"
    }

}
