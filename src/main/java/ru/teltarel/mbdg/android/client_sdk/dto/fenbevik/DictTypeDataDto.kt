/*
 * Groups dictionary entries under one dictType name; both fields stay null when missing from the
 * JSON.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName

data class DictTypeDataDto(
        @SerializedName("dictType")
        var dictType: String? = null,
        @SerializedName("dictData")
        var dictData: List<DictDataDto>? = null
)
