/*
 * Success response for a program query: a result block and a list of program summaries, each left
 * null when absent from the JSON.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

class LoyaltyProgramResponseDto {
    @SerializedName("result")
    var result: ResultDto? = null
    @SerializedName("data")
    var data: List<LoyaltyProgramDto>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyProgramResponseDto) return false

        if (result != other.result) return false
        if (data != other.data) return false

        return true
    }

    /**
     * result1 avoids a clash with the result property; a null list adds 0 after the result hash is
     * multiplied by 31.
     */
    override fun hashCode(): Int {
        var result1 = result?.hashCode() ?: 0
        result1 = 31 * result1 + (data?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        return "LoyaltyProgramResponseDto(result=$result, data=$data)"
    }
}
