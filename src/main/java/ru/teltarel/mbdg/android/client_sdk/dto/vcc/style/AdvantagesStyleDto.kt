/*
 * Pairs an id with an image URL; both stay null when absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.style

import com.google.gson.annotations.SerializedName

data class AdvantagesStyleDto(
        @SerializedName("id") var id: String? = null,
        @SerializedName("imageUrl") var imageUrl: String? = null
)
