/*
 * Data part of an executed response with awid and phoneMask; each defaults to null when its key is
 * missing.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.elrifen

import com.google.gson.annotations.SerializedName

data class ElriFenExecutedDataDto(
    @SerializedName("awid") var awid: String? = null,
    @SerializedName("phoneMask") var phoneMask: String? = null

)
