/*
 * Theme colour scheme for a black background with white main text and text colour. Secondary text
 * uses the white secondary colour, and the accent uses the accent background colour. Its caption,
 * caption caps and regular text styles are the same as in the other schemes here.
 */
package app.ui.theme.colors2

import app.resources.ColorIds
import app.resources.StyleIds

class BlackAccentColorScheme : ThemeColorScheme {

    override val mainTextColor: Int = ColorIds.textColorWhite
    override val backgroundColor: Int = ColorIds.backgroundColorBlack
    override val secondaryTextColor: Int = ColorIds.textColorWhiteSecondary
    override val accentColor: Int = ColorIds.backgroundColorAccent
    override val whiteTextColor: Int = ColorIds.textColorWhite

    override val captionCapsStyle: Int = StyleIds.Rbmk_CaptionCaps1
    override val textRegularStyle: Int = StyleIds.Rbmk_TextRegular
    override val captionStyle: Int = StyleIds.Rbmk_Caption1
    override val captionTextStyle: Int = StyleIds.Rbmk_Caption1
    override val textColor: Int = ColorIds.textColorWhite

}
