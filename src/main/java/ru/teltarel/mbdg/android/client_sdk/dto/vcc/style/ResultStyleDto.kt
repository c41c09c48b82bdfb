/*
 * Carries a response result; status is a non-null Int that defaults to zero, while timestamp, code
 * and message stay nullable strings.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.style

import com.google.gson.annotations.SerializedName

data class ResultStyleDto(
        @SerializedName("timestamp") var timestamp: String? = null,
        @SerializedName("status") var status: Int = 0,
        @SerializedName("code") var code: String? = null,
        @SerializedName("message") var message: String? = null
)
