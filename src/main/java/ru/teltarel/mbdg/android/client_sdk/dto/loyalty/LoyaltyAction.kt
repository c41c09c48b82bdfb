/*
 * Lists the loyalty operations the server can report as permitted for a program; Gson reads each
 * constant from the JSON string in its SerializedName.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

enum class LoyaltyAction {
  /**
   * The annotation, not the Kotlin name, fixes the wire value, so renaming a constant keeps the
   * JSON unchanged.
   */
  @SerializedName("CHANGE_CATEGORIES")
  CHANGE_CATEGORIES,

  @SerializedName("SET_CATEGORIES")
  SET_CATEGORIES,

  @SerializedName("SWITCH_TO_TRAVEL")
  SWITCH_TO_TRAVEL,

  @SerializedName("SWITCH_TO_CASHBACK")
  SWITCH_TO_CASHBACK,

  @SerializedName("SPEND_TRAVEL_BONUS")
  SPEND_TRAVEL_BONUS,

  @SerializedName("DISCONNECT")
  DISCONNECT,

  @SerializedName("CONNECT_ANOTHER_CARD")
  CONNECT_ANOTHER_CARD,

  @SerializedName("SWITCH_TO_ANOTHER_CARD")
  SWITCH_TO_ANOTHER_CARD
}
