/*
 * Holds one integer x and y pair taken from a figure's indexes list.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.billboard

import com.google.gson.annotations.SerializedName

data class BannerFigureIndexDto(
    @SerializedName("x") var x: Int,
    @SerializedName("y") var y: Int
)
