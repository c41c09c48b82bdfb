/*
 * Describes one card's part in a loyalty program: identifiers, status, bonus and turnover amounts
 * and two dates. All fields are nullable, so any key missing from the JSON stays null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class LoyaltyProgramCardDto {
    @SerializedName("loyaltyId")
    var loyaltyId: String? = null
    @SerializedName("cardId")
    var cardId: String? = null
    @SerializedName("loyaltyStatus")
    var loyaltyStatus: LoyaltyStatus? = null
    /**
     * Amounts are BigDecimal, so Gson reads the JSON number exactly instead of rounding it through
     * a binary floating-point type.
     */
    @SerializedName("monthBonus")
    var monthBonus: BigDecimal? = null
    @SerializedName("turnover")
    var turnover: BigDecimal? = null
    /**
     * Dates stay as the raw JSON strings; nothing here parses them or checks their format.
     */
    @SerializedName("calculationDate")
    var calculationDate: String? = null
    @SerializedName("paymentDate")
    var paymentDate: String? = null

    /**
     * BigDecimal equality includes scale, so a monthBonus of 1.0 and one of 1.00 make two cards
     * unequal even though the amounts match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyProgramCardDto) return false

        if (loyaltyId != other.loyaltyId) return false
        if (cardId != other.cardId) return false
        if (loyaltyStatus != other.loyaltyStatus) return false
        if (monthBonus != other.monthBonus) return false
        if (turnover != other.turnover) return false
        if (calculationDate != other.calculationDate) return false
        if (paymentDate != other.paymentDate) return false

        return true
    }

    /**
     * The seven fields fold in equals order and each null adds 0, which keeps the hash consistent
     * with equals.
     */
    override fun hashCode(): Int {
        var result = loyaltyId?.hashCode() ?: 0
        result = 31 * result + (cardId?.hashCode() ?: 0)
        result = 31 * result + (loyaltyStatus?.hashCode() ?: 0)
        result = 31 * result + (monthBonus?.hashCode() ?: 0)
        result = 31 * result + (turnover?.hashCode() ?: 0)
        result = 31 * result + (calculationDate?.hashCode() ?: 0)
        result = 31 * result + (paymentDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoyaltyProgramCardDto(loyaltyId=$loyaltyId, cardId=$cardId, loyaltyStatus=$loyaltyStatus, monthBonus=$monthBonus, turnover=$turnover, calculationDate=$calculationDate, paymentDate=$paymentDate)"
    }


}
