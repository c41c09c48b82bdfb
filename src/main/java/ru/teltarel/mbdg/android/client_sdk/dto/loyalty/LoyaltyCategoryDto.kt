/*
 * Category payload holding a change date, a loyalty id and a list of category items. All three are
 * nullable and filled by Gson from the matching keys.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

class LoyaltyCategoryDto{

  /**
   * Kept as the raw string from JSON; no date parsing happens here.
   */
  @SerializedName("changeDate")
  var changeDate: String? = null

  @SerializedName("loyaltyId")
  var loyaltyId: String? = null

  @SerializedName("categories")
  var categories: List<LoyaltyCategoryItem>? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoyaltyCategoryDto) return false

    if (changeDate != other.changeDate) return false
    if (loyaltyId != other.loyaltyId) return false
    if (categories != other.categories) return false

    return true
  }

  override fun hashCode(): Int {
    var result = changeDate?.hashCode() ?: 0
    result = 31 * result + (loyaltyId?.hashCode() ?: 0)
    // The list hash depends on each item's hash and on the order of the items.
    result = 31 * result + (categories?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "LoyaltyCategoryDto(changeDate=$changeDate, loyaltyId=$loyaltyId, categories=$categories)"
  }
}
