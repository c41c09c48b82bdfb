/*
 * Gson-mapped authorization body in which method, id and code may be null, while operationType is
 * a non-null string.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.directdebit

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so code that builds this must pass each field explicitly, even the
 * nullable ones.
 */
data class DirectDebitAuthorizationDto(
        @SerializedName("authorizationMethod")
        val authorizationMethod: String?,

        @SerializedName("authorizationId")
        val authorizationId: String?,

        @SerializedName("authorizationCode")
        val authorizationCode: String?,

        @SerializedName("operationType")
        val operationType: String
)
