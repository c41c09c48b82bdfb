/*
 * Gson-mapped authorization details: method, id, creation time kept as a raw string, a timeout and
 * extra key/value info.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.directdebit

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and Gson leaves
 * any field null when its key is missing.
 */
data class DirectDebitAuthorizationDataDto(
        @SerializedName("authorizationMethod")
        var authorizationMethod: String? = null,

        @SerializedName("authorizationId")
        var authorizationId: String? = null,

        @SerializedName("created")
        var created: String? = null,

        @SerializedName("timeout")
        var timeout: Int? = null,

        @SerializedName("info")
        var info: List<DirectDebitAdditionalInfoDto>? = null
)
