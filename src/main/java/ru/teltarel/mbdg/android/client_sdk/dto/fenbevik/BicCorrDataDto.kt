/*
 * Gson model of bank details looked up by BIC, with flags for correspondent-account selection and
 * key checking, and lists of payee account patterns.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName

/**
 * Both lists arrive as plain strings, and keyCheckEnabled is the only field declared non-nullable.
 */
data class BicCorrDataDto(
    @SerializedName("bankLogo")
    val bankLogo: String?,
    @SerializedName("bankBIC")
    val bankBIC: String?,
    @SerializedName("bankName")
    val bankName: String?,
    @SerializedName("bankCity")
    val bankCity: String?,
    @SerializedName("corrAccSelectEnabled")
    val corrAccSelectEnabled: Boolean?,
    @SerializedName("keyCheckEnabled")
    val keyCheckEnabled: Boolean,
    @SerializedName("payeeAccountRegexp")
    val payeeAccountRegexp: List<String>?,
    @SerializedName("bankCorrArr")
    val bankCorrArr: List<String>?,
)
