/*
 * Settings payload read from a response. It mirrors ElriFenSettingsBodyDto but uses var properties
 * with null defaults, so Gson can build it through the no-arg constructor.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.elrifen

import com.google.gson.annotations.SerializedName

data class ElriFenSettingsDataDto(
    @SerializedName("accountNumber13") var accountNumber13: String? = null,
    @SerializedName("accountStatus") var accountStatus: Boolean? = null,
    @SerializedName("status") var status: Boolean? = null
)
