/*
 * Supplies color and text style resource ids for light backgrounds: primary text on white,
 * secondary text, and the standard outline color. Main text and primary text share one color id
 * here.
 */
package ru.teltarel.mbdg.rbmk.theme.colors

import app.resources.ColorIds
import app.resources.StyleIds

class LightColorScheme: ColorScheme {
    override fun primaryTextColor() = ColorIds.textColorPrimary
    override fun backgroundColor() = ColorIds.backgroundColorWhite
    override fun mainTextColor() = ColorIds.textColorPrimary
    override fun outlineColor() = ColorIds.uiColorOutline
    override fun secondaryTextColor() = ColorIds.textColorSecondary
    override fun titleStyle() = StyleIds.Rbmk_Title5
    override fun subtitleStyle() = StyleIds.Rbmk_Title2
    override fun bodyStyle() = StyleIds.Rbmk_TextRegular
    /**
     * This matches bodyStyle, and every style id in this scheme equals the dark scheme's.
     */
    override fun bodyStyle2() = StyleIds.Rbmk_TextRegular
}
