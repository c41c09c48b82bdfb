/*
 * Lists the card limit operation types, each mapped by SerializedName to a JSON string equal to
 * its own name.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable so that values can be passed with Java serialization.
 */
enum class CardLimitOperationTypeDto : Serializable {
    @SerializedName("CASH_WITHDRAWAL")
    CASH_WITHDRAWAL,
    @SerializedName("ONLINE_SHOPPING")
    ONLINE_SHOPPING,
    @SerializedName("CARD_TRANSFER")
    CARD_TRANSFER,
    @SerializedName("ALL_TRANSACTIONS")
    ALL_TRANSACTIONS,
}
