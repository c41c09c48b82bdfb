/*
 * Review record read from a response, with the request body's fields plus an id. Every field is
 * mutable and defaults to null, so Gson fills in only the keys that are present.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.audit

import com.google.gson.annotations.SerializedName

data class AuditReviewDataDto(
    @SerializedName("channel")
    var channel: String? = null,

    @SerializedName("comment")
    var comment: String? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("platform")
    var platform: String? = null,

    @SerializedName("rating")
    var rating: Int? = null,

    @SerializedName("version")
    var version: String? = null,
)
