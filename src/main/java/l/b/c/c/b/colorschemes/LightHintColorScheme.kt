/*
 * Differs from LightColorScheme only in altTextColor, secondaryTextColor, mainTextColor and
 * captionStyle; mainTextColor takes the hint id, and the caption uses the caps style, as
 * DarkFilledColorScheme does.
 */
package l.b.c.c.b.colorschemes

import app.mobile.ui.kit.R

class LightHintColorScheme : ColorScheme {

    override val backgroundColor: Int = R.color.backgroundColorWhite

    override val outlineColor: Int = R.color.uiColorOutline

    override val textColor: Int = R.color.textColorPrimary

    override val strokeColor: Int = R.color.uiColorStrokeGrey

    override val altTextColor: Int = R.color.textColorSecondary

    override val secondaryTextColor: Int = R.color.textColorPrimary

    override val mainTextColor: Int = R.color.textColorHint

    override val textColorError: Int = R.color.textColorError

    override val captionStyle: Int = R.style.Rbmk_CaptionCaps1
}
