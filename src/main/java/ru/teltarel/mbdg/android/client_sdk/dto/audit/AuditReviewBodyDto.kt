/*
 * Request body for submitting a review, where channel, platform, rating and version are required
 * and comment and email may be null. Channel and platform are plain strings, not the enums.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.audit

import com.google.gson.annotations.SerializedName

data class AuditReviewBodyDto (
    @SerializedName("channel")
    val channel: String,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("rating")
    val rating: Int,
    @SerializedName("version")
    val version: String,
)
