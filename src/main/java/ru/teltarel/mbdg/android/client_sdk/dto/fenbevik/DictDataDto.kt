/*
 * One dictionary entry, a code with its description; both stay null when the JSON omits them.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName

data class DictDataDto(

        @SerializedName("code")
        var code: String? = null,
        @SerializedName("description")
        var description: String? = null
)
