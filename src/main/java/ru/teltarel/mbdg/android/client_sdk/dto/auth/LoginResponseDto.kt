/*
 * Carries the single id field of a login reply; it stays null if absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.auth

import com.google.gson.annotations.SerializedName

data class LoginResponseDto(
    @field:SerializedName("id")
    var id: String? = null
)
