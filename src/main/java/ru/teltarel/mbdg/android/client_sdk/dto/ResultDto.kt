/*
 * Common status block of responses. status is a non-null Int, so under Gson a missing key reads as
 * 0; totalCount and description are optional and null when absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.SerializedName

data class ResultDto(
    @SerializedName("timestamp") val timestamp: String?,
    @SerializedName("status") val status: Int,
    @SerializedName("id") val id: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("totalCount") val totalCount: Int? = null,
    @SerializedName("description") val description: String? = null
)
