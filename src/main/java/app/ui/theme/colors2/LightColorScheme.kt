/*
 * Theme colour scheme for a white background with primary main text and text colour. Secondary
 * text uses the standard secondary colour, and the accent uses the accent background colour. The
 * white text colour and all text styles are the same as in the other schemes.
 */
package app.ui.theme.colors2

import app.resources.ColorIds
import app.resources.StyleIds

class LightColorScheme : ThemeColorScheme {

    override val mainTextColor: Int = ColorIds.textColorPrimary
    override val backgroundColor: Int = ColorIds.backgroundColorWhite
    override val secondaryTextColor: Int = ColorIds.textColorSecondary
    override val accentColor: Int = ColorIds.backgroundColorAccent
    override val whiteTextColor: Int = ColorIds.textColorWhite

    override val captionCapsStyle: Int = StyleIds.Rbmk_CaptionCaps1
    override val textRegularStyle: Int = StyleIds.Rbmk_TextRegular
    override val captionStyle: Int = StyleIds.Rbmk_Caption1
    override val captionTextStyle: Int = StyleIds.Rbmk_Caption1
    override val textColor: Int = ColorIds.textColorPrimary

}
