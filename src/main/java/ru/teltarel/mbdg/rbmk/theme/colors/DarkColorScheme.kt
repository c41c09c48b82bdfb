/*
 * Supplies color and text style resource ids for dark backgrounds: white text on black, secondary
 * white text, and an outline color meant for dark surfaces. The text styles are the same ids as in
 * the light scheme, so the two schemes differ only in colors.
 */
package ru.teltarel.mbdg.rbmk.theme.colors

import app.resources.ColorIds
import app.resources.StyleIds

class DarkColorScheme: ColorScheme {
    override fun primaryTextColor() = ColorIds.textColorWhite
    override fun backgroundColor() = ColorIds.backgroundColorBlack
    override fun mainTextColor() = ColorIds.textColorWhite
    override fun outlineColor() = ColorIds.uiColorOnDark
    override fun secondaryTextColor() = ColorIds.textColorWhiteSecondary
    override fun titleStyle() = StyleIds.Rbmk_Title5
    override fun subtitleStyle() = StyleIds.Rbmk_Title2
    override fun bodyStyle() = StyleIds.Rbmk_TextRegular
    /**
     * Both body styles resolve to the same regular text style.
     */
    override fun bodyStyle2() = StyleIds.Rbmk_TextRegular
}
