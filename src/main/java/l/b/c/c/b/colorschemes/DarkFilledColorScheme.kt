/*
 * Keeps DarkColorScheme's background, outline, text and error ids but swaps the stroke, alt,
 * secondary and main text ids and uses the caps caption style.
 */
package l.b.c.c.b.colorschemes

import app.mobile.ui.kit.R

class DarkFilledColorScheme : ColorScheme {

    override val backgroundColor: Int = R.color.backgroundColorDarkGrey

    override val outlineColor: Int = R.color.uiColorOnDark

    override val textColor: Int = R.color.textColorWhite

    override val strokeColor: Int = R.color.uiColorFill

    override val altTextColor: Int = R.color.textColorHint

    /**
     * The secondary and main text ids are swapped relative to DarkColorScheme.
     */
    override val secondaryTextColor: Int = R.color.textColorWhite

    override val mainTextColor: Int = R.color.textColorWhiteSecondary

    override val textColorError: Int = R.color.textColorError

    override val captionStyle: Int = R.style.Rbmk_CaptionCaps1
}
