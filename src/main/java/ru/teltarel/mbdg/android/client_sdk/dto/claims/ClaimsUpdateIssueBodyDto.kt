package ru.teltarel.mbdg.android.client_sdk.dto.claims

import com.google.gson.annotations.SerializedName

/**
 * Body of PUT claims/issue/{id}: whether the change is the client's own, their comment and the
 * uploaded files.
 */
data class ClaimsUpdateIssueBodyDto(
    @SerializedName("flag") val flag: Boolean? = null,
    @SerializedName("comment") val comment: String?,
    @SerializedName("attachments") val attachments: List<ClaimsUpdateIssueBodyAttachmentDto>? = null
)

/** One uploaded file of the update: its reference at the bank and what it holds. */
data class ClaimsUpdateIssueBodyAttachmentDto(
    @SerializedName("name") val name: String,
    @SerializedName("contentType") val contentType: String,
    @SerializedName("content") val content: String?,
    @SerializedName("size") val size: Int,
    @SerializedName("id") val id: String
)
