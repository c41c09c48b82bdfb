/*
 * ColorTheme that exposes the primary text color resource id.
 */
package app.ui.theme.colors

import app.ui.design.kit.R

class LightColorTheme : ColorTheme {
    val primaryTextColor: Int = R.color.textColorPrimary
    /**
     * This always equals primaryTextColor.
     */
    val primaryTextColorAlias: Int = primaryTextColor
}
