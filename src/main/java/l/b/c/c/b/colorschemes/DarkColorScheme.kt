/*
 * Maps each ColorScheme slot to a fixed dark-theme resource id; the values are R.color and R.style
 * ids, so callers still have to resolve them through a Context.
 */
package l.b.c.c.b.colorschemes

import app.mobile.ui.kit.R

class DarkColorScheme : ColorScheme {

    override val backgroundColor: Int = R.color.backgroundColorDarkGrey

    override val outlineColor: Int = R.color.uiColorOnDark

    override val textColor: Int = R.color.textColorWhite

    override val strokeColor: Int = R.color.uiColorStrokeBlack

    /**
     * Same id as textColor and mainTextColor.
     */
    override val altTextColor: Int = R.color.textColorWhite

    override val secondaryTextColor: Int = R.color.textColorWhiteSecondary

    override val mainTextColor: Int = R.color.textColorWhite

    override val textColorError: Int = R.color.textColorError

    override val captionStyle: Int = R.style.Rbmk_Caption1
}
