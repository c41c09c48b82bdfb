/*
 * Request body for a loyalty change on one card: the card id and program are required, and the
 * categories are optional.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

class LoyaltyChangeRequestDto(
  @SerializedName("cardId")
  val cardId: String,
  @SerializedName("program")
  val program: LoyaltyProgram,
  @SerializedName("categories")
  val categories: List<SelectedCategoryDto>?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoyaltyChangeRequestDto) return false

    if (cardId != other.cardId) return false
    if (program != other.program) return false
    if (categories != other.categories) return false

    return true
  }

  override fun hashCode(): Int {
    var result = cardId.hashCode()
    result = 31 * result + program.hashCode()
    // A null list hashes as 0, while an empty list hashes as 1 under the List contract, so the two
    // differ.
    result = 31 * result + (categories?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "LoyaltyChangeRequestDto(cardId=$cardId, program=$program, categories=$categories)"
  }

}
