/*
 * Holds the result status and the category payload of a response, which Gson fills from the result
 * and data keys. Both start null and stay null when their key is absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

class LoyaltyCategoriesResponseDto{
  @SerializedName("result")
  var result: ResultDto? = null

  @SerializedName("data")
  var data: LoyaltyCategoryDto? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoyaltyCategoriesResponseDto) return false

    if (result != other.result) return false
    if (data != other.data) return false

    return true
  }

  override fun hashCode(): Int {
    // The local is named result1 because result already names the property, and a null field adds
    // 0.
    var result1 = result?.hashCode() ?: 0
    result1 = 31 * result1 + (data?.hashCode() ?: 0)
    return result1
  }

  override fun toString(): String {
    return "LoyaltyCategoriesResponseDto(result=$result, data=$data)"
  }
}
