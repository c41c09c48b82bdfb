/*
 * Payload of a category change reply: loyalty id, idempotence key, state, program and selected
 * categories. Each field is nullable and stays null when its JSON key is missing. Equality
 * compares all five fields, and the categories list is compared element by element and in order.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

class LoyaltyCategoryChangeResultDto{

    @SerializedName("loyaltyId")
    var loyaltyId: String? = null

    /**
     * Carried as an opaque string; nothing in this class checks or generates it.
     */
    @SerializedName("idempotenceKey")
    var idempotenceKey: String? = null

    @SerializedName("state")
    var state: LoyaltyState? = null

    @SerializedName("program")
    var program: LoyaltyProgram? = null

    @SerializedName("categories")
    var categories: List<SelectedCategoryDto>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyCategoryChangeResultDto) return false

        if (loyaltyId != other.loyaltyId) return false
        if (idempotenceKey != other.idempotenceKey) return false
        if (state != other.state) return false
        if (program != other.program) return false
        if (categories != other.categories) return false

        return true
    }

    /**
     * Folds the five fields in declaration order with multiplier 31, so reordering the fields
     * would change every hash; all-null fields give 0.
     */
    override fun hashCode(): Int {
        var result = loyaltyId?.hashCode() ?: 0
        result = 31 * result + (idempotenceKey?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (program?.hashCode() ?: 0)
        result = 31 * result + (categories?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoyaltyCategoryChangeResultDto(loyaltyId=$loyaltyId, idempotenceKey=$idempotenceKey, state=$state, program=$program, categories=$categories)"
    }


}
