/*
 * Theme colour scheme for a black background whose main text and text colour use the hint colour.
 * The accent equals the black background colour, and secondary text uses the white secondary
 * colour. Its styles match those of the other schemes here.
 */
package app.ui.theme.colors2

import app.resources.ColorIds
import app.resources.StyleIds

class BlackColorScheme : ThemeColorScheme {

    override val mainTextColor: Int = ColorIds.textColorHint
    override val backgroundColor: Int = ColorIds.backgroundColorBlack
    override val secondaryTextColor: Int = ColorIds.textColorWhiteSecondary
    override val accentColor: Int = ColorIds.backgroundColorBlack
    override val whiteTextColor: Int = ColorIds.textColorWhite

    override val captionCapsStyle: Int = StyleIds.Rbmk_CaptionCaps1
    override val textRegularStyle: Int = StyleIds.Rbmk_TextRegular
    override val captionStyle: Int = StyleIds.Rbmk_Caption1
    override val captionTextStyle: Int = StyleIds.Rbmk_Caption1
    override val textColor: Int = ColorIds.textColorHint

}
