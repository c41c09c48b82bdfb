/*
 * Holds a figure style id and its background color, both as nullable strings from JSON.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.billboard

import com.google.gson.annotations.SerializedName

data class FigureStyleDto(
    @SerializedName("id") var id: String?,
    @SerializedName("backgroundColor") var backgroundColor: String?
)
