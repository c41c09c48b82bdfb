/*
 * Holds an account number and state string, both nullable and defaulting to null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.current

import com.google.gson.annotations.SerializedName

data class PatchCurrentAccountIssueResponse(
        @SerializedName("accountNumber") var accountNumber: String? = null,
        @SerializedName("state") var state: String? = null
)
