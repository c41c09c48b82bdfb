/*
 * Groups the banner style and element style lists from a reply's data. Either list may be absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.catalog

import com.google.gson.annotations.SerializedName

data class StylesDto(

    @field:SerializedName("bannerStyles")
    val bannerStyles: List<BannerStyleDto>?,

    @field:SerializedName("elementStyles")
    val elementStyles: List<ElementStyleDto>?
)
