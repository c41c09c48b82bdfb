package ui.loyalty.categoryitem.internal

import androidx.annotation.AttrRes
import ru.teltarel.android.beta.R

/**
 * The theme attributes a category item is coloured from: the icon and name of an active and an
 * inactive category, and the info icon plain or warning.
 */
class CategoryDesignData(
    @AttrRes val imageColorActive: Int = R.attr.uiColorAccent,
    @AttrRes val imageColorInactive: Int = R.attr.textColorHint,
    @AttrRes val nameColorActive: Int = R.attr.textColorPrimary,
    @AttrRes val nameColorInactive: Int = R.attr.textColorSecondary,
    @AttrRes val infoColor: Int = R.attr.textColorSecondary,
    @AttrRes val warningInfoColor: Int = R.attr.uiColorWarning
) : CategoryItemMarker
