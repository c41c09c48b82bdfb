/*
 * Contour button colors for light backgrounds, using the primary text color and grey strokes.
 */
package app.ui.contourbutton.colors

import app.R

class LightContourButtonColors : ContourButtonColors {
    override val textColor = R.color.textColorPrimary
    override val style = R.style.Rbmk_CaptionCaps1
    override val surfaceColor = R.color.uiColorFill
    override val accentColor = R.color.uiColorStrokeGrey
    override val hintColor = R.color.textColorHint
    /**
     * Same resource as surfaceColor, so outline and fill share one color.
     */
    override val outlineColor = R.color.uiColorFill
    /**
     * Same resource as accentColor.
     */
    override val disabledColor = R.color.uiColorStrokeGrey
}
