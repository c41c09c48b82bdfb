/*
 * Describes a client actuality issue by its typeIssue, issueId, documentType, outsideRfFlag and
 * address, each nullable and mapped from the matching JSON key.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.client

import com.google.gson.annotations.SerializedName

data class ClientActualityDataDto(
    @SerializedName("typeIssue") val typeIssue: String? = null,
    @SerializedName("issueId") val issueId: String? = null,
    @SerializedName("documentType") val documentType: String? = null,
    @SerializedName("outsideRfFlag") val outsideRfFlag: Boolean? = null,
    @SerializedName("address") val address: String? = null
)
