/*
 * Card kinds, mapped to and from the JSON strings DEBIT and CREDIT.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

enum class LoyaltyCardType {
  @SerializedName("DEBIT")
  DEBIT,
  @SerializedName("CREDIT")
  CREDIT
}
