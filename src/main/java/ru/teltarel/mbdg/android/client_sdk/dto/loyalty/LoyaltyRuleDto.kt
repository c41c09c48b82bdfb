/*
 * Rules of one loyalty: its id, the minimum and maximum bonus amounts, a link string and the list
 * of rule tiers.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class LoyaltyRuleDto {
    @SerializedName("loyaltyId")
    var loyaltyId: String? = null
    /**
     * The two bounds arrive as separate nullable values, and nothing here checks that
     * minBonusAmount is not above maxBonusAmount.
     */
    @SerializedName("maxBonusAmount")
    var maxBonusAmount: BigDecimal? = null
    @SerializedName("minBonusAmount")
    var minBonusAmount: BigDecimal? = null
    @SerializedName("link")
    var link: String? = null
    /**
     * Null when the key is missing; equality of this list depends on LoyaltyRuleItem.equals and on
     * element order.
     */
    @SerializedName("rules")
    var rules: List<LoyaltyRuleItem>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyRuleDto) return false

        if (loyaltyId != other.loyaltyId) return false
        if (maxBonusAmount != other.maxBonusAmount) return false
        if (minBonusAmount != other.minBonusAmount) return false
        if (link != other.link) return false
        if (rules != other.rules) return false

        return true
    }

    /**
     * The five fields hash in equals order. With only loyaltyId set, the result is that string's
     * hash times 31 to the fourth power, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = loyaltyId?.hashCode() ?: 0
        result = 31 * result + (maxBonusAmount?.hashCode() ?: 0)
        result = 31 * result + (minBonusAmount?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (rules?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoyaltyRuleDto(loyaltyId=$loyaltyId, maxBonusAmount=$maxBonusAmount, minBonusAmount=$minBonusAmount, link=$link, rules=$rules)"
    }
}
