/*
 * Carries the comment, orderId and state of an updated claim issue, each null when absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.claims

import com.google.gson.annotations.SerializedName

data class ClaimsUpdateIssueDataDto(
    @SerializedName("comment") val comment: String? = null,
    @SerializedName("orderId") val orderId: String? = null,
    @SerializedName("state") val state: String? = null
)
