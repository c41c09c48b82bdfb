/*
 * One category entry with a numeric code, display texts and an active flag, read by Gson from the
 * same-named keys.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

class LoyaltyCategoryItem{

  /**
   * This is a primitive with default 0, so a missing key leaves it at 0 rather than null, and that
   * 0 cannot be told apart from a 0 actually sent.
   */
  @SerializedName("categoryCode")
  var categoryCode: Int = 0

  @SerializedName("icon")
  var icon: String? = null

  @SerializedName("name")
  var name: String? = null

  @SerializedName("description")
  var description: String? = null

  @SerializedName("warning")
  var warning: String? = null

  /**
   * Defaults to false when the key is absent.
   */
  @SerializedName("active")
  var active: Boolean = false

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoyaltyCategoryItem) return false

    if (categoryCode != other.categoryCode) return false
    if (icon != other.icon) return false
    if (name != other.name) return false
    if (description != other.description) return false
    if (warning != other.warning) return false
    if (active != other.active) return false

    return true
  }

  override fun hashCode(): Int {
    // Int.hashCode() is the value itself, so code 5 starts the hash at 5.
    var result = categoryCode.hashCode()
    result = 31 * result + (icon?.hashCode() ?: 0)
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + (warning?.hashCode() ?: 0)
    // Booleans hash as 1 or 0 here, so two items that differ only in active differ by exactly 1 in
    // hash.
    result = 31 * result + (if (active) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "LoyaltyCategoryItem(categoryCode=$categoryCode, icon=$icon, name=$name, description=$description, warning=$warning, active=$active)"
  }

}
