/*
 * Wraps the style section read from the JSON key vcc.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.style

import com.google.gson.annotations.SerializedName

data class DataStyleDto(
        @SerializedName("vcc") var vcc: VccStyleDto? = null
)
