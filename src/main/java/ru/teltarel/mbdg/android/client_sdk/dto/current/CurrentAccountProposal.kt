/*
 * Pairs branch code and name with currency and card type; all fields are nullable vars defaulting
 * to null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.current

import com.google.gson.annotations.SerializedName

data class CurrentAccountProposal(
        @SerializedName("branchCode") var branchCode: String? = null,
        @SerializedName("branchName") var branchName: String? = null,
        @SerializedName("currency") var currency: String? = null,
        @SerializedName("cardType") var cardType: String? = null
)
