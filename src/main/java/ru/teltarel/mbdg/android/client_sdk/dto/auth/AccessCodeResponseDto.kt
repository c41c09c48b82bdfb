/*
 * Holds the access, registration and SMS codes, the phone number and the scope from an auth code
 * reply. Every field is nullable with a default, so a missing key stays null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.auth

import com.google.gson.annotations.SerializedName

data class AccessCodeResponseDto(
    @field:SerializedName("accessCode")
    var accessCode: String? = null,
    @field:SerializedName("registrationCode")
    var registrationCode: String? = null,
    @field:SerializedName("smsCode")
    var smsCode: String? = null,
    @field:SerializedName("phoneNumber")
    var phoneNumber: String? = null,
    @field:SerializedName("scope")
    var scope: String? = null
)
