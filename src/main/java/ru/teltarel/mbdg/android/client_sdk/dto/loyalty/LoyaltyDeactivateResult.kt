/*
 * Success shape of a deactivation response: Gson sets the result and data fields reflectively, and
 * a key absent from the JSON leaves its field at null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

//Класс для парсинга НЕ ошибки
class LoyaltyDeactivateResult {
    @SerializedName("result")
    var result: ResultDto? = null

    @SerializedName("data")
    var data: LoyaltyDeactivateResultDto? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyDeactivateResult) return false

        if (result != other.result) return false
        if (data != other.data) return false

        return true
    }

    /**
     * The local is named result1 because result already names the property being hashed; both
     * fields fold in the same order equals compares them.
     */
    override fun hashCode(): Int {
        var result1 = result?.hashCode() ?: 0
        result1 = 31 * result1 + (data?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        return "LoyaltyDeactivateResult(result=$result, data=$data)"
    }


}
