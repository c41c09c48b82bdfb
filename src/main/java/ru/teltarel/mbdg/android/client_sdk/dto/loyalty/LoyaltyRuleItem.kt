/*
 * One tier of a loyalty rule: a sequence number, the turnover range it covers, a rate and the
 * rate's type.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class LoyaltyRuleItem {
    /**
     * A primitive Int with default 0, so a JSON object that lacks sequence cannot be told apart
     * from one that sends 0; rate behaves the same way.
     */
    @SerializedName("sequence")
    var sequence: Int = 0
    @SerializedName("turnoverFrom")
    var turnoverFrom: BigDecimal? = null
    @SerializedName("turnoverTo")
    var turnoverTo: BigDecimal? = null
    @SerializedName("rate")
    var rate: Int = 0
    @SerializedName("rateType")
    var rateType: LoyaltyRuleRateType? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyRuleItem) return false

        if (sequence != other.sequence) return false
        if (turnoverFrom != other.turnoverFrom) return false
        if (turnoverTo != other.turnoverTo) return false
        if (rate != other.rate) return false
        if (rateType != other.rateType) return false

        return true
    }

    /**
     * Int fields hash to their own value. For sequence 2, rate 5 and the rest null, the steps give
     * 2, 62, 1922, 59587 and 1847197.
     */
    override fun hashCode(): Int {
        var result = sequence.hashCode()
        result = 31 * result + (turnoverFrom?.hashCode() ?: 0)
        result = 31 * result + (turnoverTo?.hashCode() ?: 0)
        result = 31 * result + rate.hashCode()
        result = 31 * result + (rateType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoyaltyRuleItem(sequence=$sequence, turnoverFrom=$turnoverFrom, turnoverTo=$turnoverTo, rate=$rate, rateType=$rateType)"
    }
}
