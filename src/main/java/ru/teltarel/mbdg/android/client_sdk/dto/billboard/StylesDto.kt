/*
 * Holds the figure and element style lists, and the JSON key bannerStyles fills the property named
 * figureStyles.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.billboard

import com.google.gson.annotations.SerializedName

data class StylesDto(
    @SerializedName("bannerStyles") var figureStyles: List<FigureStyleDto>? = null,
    @SerializedName("elementStyles") var elementStyles: List<ElementStyleDto>? = null
)
