/*
 * Gson fills a status entry's id and its fields object; either stays null when the JSON omits it.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

data class StatusInfoDto(@SerializedName("id") val id: String?,
                         @SerializedName("fields") val fields: FieldsStatusInfoDto?)
