/*
 * Binds every ColorScheme slot to a light-theme resource id; textColor, altTextColor and
 * mainTextColor all share textColorPrimary, while textColorError and captionStyle match
 * DarkColorScheme.
 */
package l.b.c.c.b.colorschemes

import app.mobile.ui.kit.R

class LightColorScheme : ColorScheme {

    override val backgroundColor: Int = R.color.backgroundColorWhite

    override val outlineColor: Int = R.color.uiColorOutline

    override val textColor: Int = R.color.textColorPrimary

    override val strokeColor: Int = R.color.uiColorStrokeGrey

    override val altTextColor: Int = R.color.textColorPrimary

    override val secondaryTextColor: Int = R.color.textColorSecondary

    override val mainTextColor: Int = R.color.textColorPrimary

    override val textColorError: Int = R.color.textColorError

    override val captionStyle: Int = R.style.Rbmk_Caption1
}
