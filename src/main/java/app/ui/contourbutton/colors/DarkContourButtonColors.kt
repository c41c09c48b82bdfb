/*
 * Contour button colors for dark backgrounds: white text, on-dark surface, accent and disabled
 * colors, and a separate outline color.
 */
package app.ui.contourbutton.colors

import app.R

class DarkContourButtonColors : ContourButtonColors {
    override val textColor = R.color.textColorWhite
    override val style = R.style.Rbmk_CaptionCaps1
    override val surfaceColor = R.color.uiColorOnDark
    override val accentColor = R.color.backgroundColorAccentOnDark
    /**
     * hintColor and style are the same resources the light variant uses.
     */
    override val hintColor = R.color.textColorHint
    override val outlineColor = R.color.uiColorOutline
    override val disabledColor = R.color.backgroundColorDisabledOnDark
}
