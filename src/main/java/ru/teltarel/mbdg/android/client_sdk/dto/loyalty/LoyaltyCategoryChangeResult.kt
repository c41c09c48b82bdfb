/*
 * Status-plus-payload envelope for a category change reply, which Gson reads from the result and
 * data keys. Both stay null when their key is absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

class LoyaltyCategoryChangeResult{
    @SerializedName("result")
    var result: ResultDto? = null

    @SerializedName("data")
    var data: LoyaltyCategoryChangeResultDto? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyCategoryChangeResult) return false

        if (result != other.result) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // result1 avoids clashing with the result property, and a null field adds 0; for example,
        // with both fields null the hash is 31*0+0 = 0.
        var result1 = result?.hashCode() ?: 0
        result1 = 31 * result1 + (data?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        return "LoyaltyCategoryChangeResult(result=$result, data=$data)"
    }
}
