/*
 * Holds start-of-application data that Gson maps from JSON, one property per key named in its
 * @SerializedName annotation. Every property is nullable, so a key missing from the response is
 * left null rather than rejected.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * productCode is the only var, so it alone can be reassigned after parsing; since it takes part in
 * equals, hashCode and copy, changing it changes how the instance compares.
 */
data class StartDataDto (
    @SerializedName(value = "status") val status: String?,
    @SerializedName(value = "appChannel") val appChannel: String?,
    @SerializedName(value = "promoCode") val promoCode: String?,
    @SerializedName(value = "mpCode") val mpCode: String?,
    @SerializedName(value = "productCode") var productCode: String?,
    @SerializedName(value = "cardCategory") val cardCategory: String?,
    @SerializedName(value = "currentForm") val currentForm: String?,
    @SerializedName(value = "applicationID") val applicationID: String?,
    @SerializedName(value = "utm") val utm: String?,
    @SerializedName(value = "salaryFlag") val salaryFlag: Boolean?,
    @SerializedName(value = "serviceChannelFlag") val serviceChannelFlag: Boolean?,
    @SerializedName(value = "citizenship") val citizenship: String?,
    @SerializedName(value = "needChangeCodeWord") val needChangeCodeWord: Boolean?,
    @SerializedName(value = "codeWord") val codeWord: String?,
    @SerializedName(value = "redirectUrl") val redirectUrl: String?,
    @SerializedName(value = "preAppInfo") val preAppInfo: List<String>?,
    @SerializedName(value = "forms") val forms: FormsDto?,
)
