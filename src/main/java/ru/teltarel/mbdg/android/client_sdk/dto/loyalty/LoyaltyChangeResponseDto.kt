/*
 * Payload of a loyalty change reply, like the category change payload but also naming the card.
 * Its six nullable fields are filled by Gson from the matching keys. Equality checks all six, and
 * hashing folds them in declaration order.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

class LoyaltyChangeResponseDto{
    @SerializedName("loyaltyId")
    var loyaltyId: String? = null

    @SerializedName("idempotenceKey")
    var idempotenceKey: String? = null

    /**
     * Read from a LoyaltyState constant name; Gson's enum adapter yields null for a string that
     * matches no constant.
     */
    @SerializedName("state")
    var state: LoyaltyState? = null

    @SerializedName("cardId")
    var cardId: String? = null

    @SerializedName("program")
    var program: LoyaltyProgram? = null

    @SerializedName("categories")
    var categories: List<SelectedCategoryDto>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyChangeResponseDto) return false

        if (loyaltyId != other.loyaltyId) return false
        if (idempotenceKey != other.idempotenceKey) return false
        if (state != other.state) return false
        if (cardId != other.cardId) return false
        if (program != other.program) return false
        if (categories != other.categories) return false

        return true
    }

    /**
     * For example, if only cardId is set with hash h, the later program and categories steps each
     * multiply by 31, so the method returns 961*h.
     */
    override fun hashCode(): Int {
        var result = loyaltyId?.hashCode() ?: 0
        result = 31 * result + (idempotenceKey?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (cardId?.hashCode() ?: 0)
        result = 31 * result + (program?.hashCode() ?: 0)
        result = 31 * result + (categories?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoyaltyChangeResponseDto(loyaltyId=$loyaltyId, idempotenceKey=$idempotenceKey, state=$state, cardId=$cardId, program=$program, categories=$categories)"
    }

}
