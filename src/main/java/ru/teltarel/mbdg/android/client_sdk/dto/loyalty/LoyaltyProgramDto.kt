/*
 * Summary of one loyalty program: its kind, total bonus, availability and the per-card entries.
 * Equality reaches into every card in the list.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class LoyaltyProgramDto {
    @SerializedName("program")
    var program: LoyaltyProgram? = null
    @SerializedName("totalBonus")
    var totalBonus: BigDecimal? = null
    @SerializedName("availability")
    var availability: LoyaltyAvailableStatus? = null
    /**
     * Stays null rather than empty when the key is missing, so callers have to handle both cases.
     */
    @SerializedName("loyalties")
    var loyalties: List<LoyaltyProgramCardDto>? = null

    /**
     * loyalties compare element by element and in order through LoyaltyProgramCardDto.equals, so
     * the same cards in a different order make two programs unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyProgramDto) return false

        if (program != other.program) return false
        if (totalBonus != other.totalBonus) return false
        if (availability != other.availability) return false
        if (loyalties != other.loyalties) return false

        return true
    }

    override fun hashCode(): Int {
        var result = program?.hashCode() ?: 0
        result = 31 * result + (totalBonus?.hashCode() ?: 0)
        result = 31 * result + (availability?.hashCode() ?: 0)
        result = 31 * result + (loyalties?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoyaltyProgramDto(program=$program, totalBonus=$totalBonus, availability=$availability, loyalties=$loyalties)"
    }
}
