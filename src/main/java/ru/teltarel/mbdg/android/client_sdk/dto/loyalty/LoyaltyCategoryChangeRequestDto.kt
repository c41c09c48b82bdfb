/*
 * Request body naming a loyalty program and the chosen categories, serialized under the program
 * and categories keys.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

class LoyaltyCategoryChangeRequestDto(
        @SerializedName("program")
        val program: LoyaltyProgram,
        @SerializedName("categories")
        val categories: List<SelectedCategoryDto>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyCategoryChangeRequestDto) return false

        if (program != other.program) return false
        // List equality goes element by element and is order-sensitive, so the same categories in
        // another order make the requests unequal.
        if (categories != other.categories) return false

        return true
    }

    override fun hashCode(): Int {
        var result = program.hashCode()
        result = 31 * result + categories.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoyaltyCategoryChangeRequestDto(program=$program, categories=$categories)"
    }

}
