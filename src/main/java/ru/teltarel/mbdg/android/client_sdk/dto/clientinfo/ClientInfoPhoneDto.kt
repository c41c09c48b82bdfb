/*
 * Holds one nullable phoneNumber read from the phoneNumber JSON key.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.clientinfo

import com.google.gson.annotations.SerializedName

data class ClientInfoPhoneDto(
    @SerializedName("phoneNumber") val phoneNumber: String? = null
)
