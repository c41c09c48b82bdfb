/*
 * Status block of a response envelope, read by Gson from same-named JSON keys. Every parameter has
 * a default, so missing keys leave the strings null and status at 0.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.deposit

import com.google.gson.annotations.SerializedName

data class CalcResultDto(@SerializedName("id") var id: String? = null,
                         @SerializedName("timestamp") var timestamp: String? = null,
                         @SerializedName("status") var status: Int = 0,
                         @SerializedName("code") var code: String? = null,
                         @SerializedName("message") var message: String? = null)
