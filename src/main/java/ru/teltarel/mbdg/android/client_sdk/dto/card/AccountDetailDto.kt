package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName

/**
 * One key, name and value line of an account's details.
 */
data class AccountDetailDto(
    @SerializedName("key") val key: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("value") val value: String?
)
