/*
 * Wraps a single nullable forms style object that Gson reads from JSON.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.style

import com.google.gson.annotations.SerializedName

data class VccStyleDto(
        @SerializedName("forms")
        var forms: FormsStyleDto?
)
