/*
 * Wraps a single inn string, null when the JSON omits the inn key.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName

data class InnDataDto(

        @SerializedName("inn")
        var inn: String? = null
)
