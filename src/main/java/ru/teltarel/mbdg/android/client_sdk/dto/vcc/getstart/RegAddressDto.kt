/*
 * Holds one form field whose value is a nested ValueRegAddressDto object rather than a flat
 * scalar, decoded by Gson using the SerializedName keys.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

 /**
  * maxLength arrives as a nullable Int, required and disabled as booleans, and hidden and readOnly
  * as strings; any key missing from the JSON stays null.
  */
 data class RegAddressDto(
     @SerializedName("type") val type: String?,
     @SerializedName("id") val id: String?,
     @SerializedName("caption") val caption: String?,
     @SerializedName("required") val required: Boolean?,
     @SerializedName("disabled") val disabled: Boolean?,
     @SerializedName("hidden") val hidden: String?,
     @SerializedName("hint") val hint: String?,
     @SerializedName("tooltip") val tooltip: String?,
     @SerializedName("placeholder") val placeholder: String?,
     @SerializedName("errorText") val errorText: String?,
     @SerializedName("readOnly") val readOnly: String?,
     @SerializedName("value") val value: ValueRegAddressDto?,
     @SerializedName("maxLength") val maxLength: Int?
 )
