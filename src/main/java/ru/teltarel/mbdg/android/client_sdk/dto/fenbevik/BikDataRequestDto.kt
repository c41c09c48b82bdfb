/*
 * Request body that sends one BIC value under the JSON key bic.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName

data class BikDataRequestDto(
    @SerializedName("bic")
    val bik: String?,
)
