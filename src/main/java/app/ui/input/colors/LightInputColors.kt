/*
 * Supplies the input resource ids for fields on a light surface: a white background, primary text
 * and the outline border. Among these input palettes, it is the only one whose label uses the
 * secondary text color rather than the hint color.
 */
package app.ui.input.colors

import app.resources.ColorIds
import app.resources.StyleIds

class LightInputColors : InputColors {
    override val hintColor = ColorIds.textColorHint
    override val backgroundColor = ColorIds.backgroundColorWhite
    override val textColor = ColorIds.textColorPrimary
    override val fontStyle = StyleIds.Rbmk_TextRegular
    override val textSize = StyleIds.Rbmk_Caption1
    override val placeholderColor = ColorIds.textColorHint
    override val strokeColor = ColorIds.uiColorStrokeInput
    override val borderColor = ColorIds.uiColorOutline
    override val labelColor = ColorIds.textColorSecondary
    override val captionSize = StyleIds.Rbmk_Caption1
}
