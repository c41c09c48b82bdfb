package ui.loyalty.categoryitem.internal

import androidx.annotation.AttrRes

/** A loyalty category's colours (theme attributes): its picture and name, active or not, and its info icon. */
data class CategoryDesignData(
    @AttrRes val imageColorActive: Int,
    @AttrRes val imageColorInactive: Int,
    @AttrRes val nameColorActive: Int,
    @AttrRes val nameColorInactive: Int,
    @AttrRes val infoColor: Int,
    @AttrRes val warningInfoColor: Int
) : CategoryItemMarker
