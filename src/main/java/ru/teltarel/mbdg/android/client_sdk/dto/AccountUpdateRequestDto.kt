/*
 * Carries one non-null name, written to JSON under the key name.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.SerializedName

data class AccountUpdateRequestDto(
    @SerializedName("name")
    val name: String
)
