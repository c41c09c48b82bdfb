/*
 * Error body fields read by Gson; every field is nullable, so an absent key reads as null rather
 * than failing.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.SerializedName

data class ErrorResultDto(
    @SerializedName("code") val code: String?,
    @SerializedName("debugInfo") val debugInfo: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("status") val status: Int?,
    @SerializedName("timestamp") val timestamp: String?
)
