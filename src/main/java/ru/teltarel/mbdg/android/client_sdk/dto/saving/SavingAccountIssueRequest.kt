package ru.teltarel.mbdg.android.client_sdk.dto.saving

import com.google.gson.annotations.SerializedName

/**
 * Параметры заявки на открытие счета
 */
data class SavingAccountIssueRequest(
  /**
   * тип счета
   */
  @SerializedName("accountType") val accountType: String,
  /**
   * код валюты
   */
  @SerializedName("currency") val currency: String,
  /**
   * код подразделения
   */
  @SerializedName("branchCode") val branchCode: String,
)
