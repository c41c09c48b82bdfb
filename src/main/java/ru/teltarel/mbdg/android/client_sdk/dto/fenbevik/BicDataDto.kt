/*
 * Gson model of a bank found by BIC: logo, BIC, name, city and a single correspondent account, all
 * as nullable strings.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName

data class BicDataDto(
    @SerializedName("bankLogo")
    val bankLogo: String?,
    @SerializedName("bankBIC")
    val bankBIC: String?,
    @SerializedName("bankName")
    val bankName: String?,
    @SerializedName("bankCity")
    val bankCity: String?,
    @SerializedName("bankCorAcc")
    val bankCorAcc: String?,
)
