/*
 * Gson-mapped key/value pair, both values nullable, used in an authorization's info list.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName

data class AdditionalAuthInfoDto(
    @SerializedName("key")
    val key: String?,
    @SerializedName("value")
    val value: String?
)
