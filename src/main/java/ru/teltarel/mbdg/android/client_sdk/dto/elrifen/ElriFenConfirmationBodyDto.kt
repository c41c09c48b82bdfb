/*
 * Request body for a confirmation call; Gson writes otr under the JSON key "OTR".
 */
package ru.teltarel.mbdg.android.client_sdk.dto.elrifen

import com.google.gson.annotations.SerializedName

data class ElriFenConfirmationBodyDto(
    @SerializedName("OTR") val otr: String
)
