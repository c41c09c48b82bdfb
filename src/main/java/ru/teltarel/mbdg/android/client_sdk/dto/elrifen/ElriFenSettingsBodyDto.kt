/*
 * Settings request body with the same three keys as ElriFenSettingsDataDto; Gson drops null values
 * unless its instance has serializeNulls set.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.elrifen

import com.google.gson.annotations.SerializedName

data class ElriFenSettingsBodyDto(
    @SerializedName("accountNumber13") val accountNumber13: String?,
    @SerializedName("accountStatus") val accountStatus: Boolean?,
    @SerializedName("status") val status: Boolean?
)
