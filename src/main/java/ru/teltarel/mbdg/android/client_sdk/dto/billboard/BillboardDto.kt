/*
 * Wraps the nullable list of banner figures kept under the figures key.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.billboard

import com.google.gson.annotations.SerializedName

data class BillboardDto(
    @SerializedName("figures") var figures: List<BannerFigureDto>?
)
