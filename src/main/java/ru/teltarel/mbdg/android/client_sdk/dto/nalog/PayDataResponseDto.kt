/*
 * Gson fills these nullable string fields from one payment record, and any key missing from the
 * JSON stays null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.nalog

import com.google.gson.annotations.SerializedName

/**
 * Every field is a String, including the amount, the fee and both dates, so callers parse numbers
 * and timestamps themselves; because every parameter has a default, Kotlin also generates a
 * no-argument constructor that Gson can use.
 */
data class PayDataResponseDto (
    @SerializedName("id"                  ) var id                  : String? = null,
    @SerializedName("amount"              ) var amount              : String? = null,
    @SerializedName("currency"            ) var currency            : String? = null,
    @SerializedName("issuerFee"           ) var issuerFee           : String? = null,
    @SerializedName("issuerFeeCurrency"   ) var issuerFeeCurrency   : String? = null,
    @SerializedName("state"               ) var state               : String? = null,
    @SerializedName("stateInfo"           ) var stateInfo           : String? = null,
    @SerializedName("idempotenceKey"      ) var idempotenceKey      : String? = null,
    @SerializedName("createdDate"         ) var createdDate         : String? = null,
    @SerializedName("updatedDate"         ) var updatedDate         : String? = null
)
