/*
 * Supplies the input resource ids for the error state on a light surface. It differs from
 * LightInputColors in two fields: the stroke uses the error stroke id, and the label uses the hint
 * color id instead of the secondary text color.
 */
package app.ui.input.colors

import app.resources.ColorIds
import app.resources.StyleIds

class LightErrorInputColors : InputColors {
    override val hintColor = ColorIds.textColorHint
    override val backgroundColor = ColorIds.backgroundColorWhite
    override val textColor = ColorIds.textColorPrimary
    override val fontStyle = StyleIds.Rbmk_TextRegular
    override val textSize = StyleIds.Rbmk_Caption1
    override val placeholderColor = ColorIds.textColorHint
    override val strokeColor = ColorIds.uiColorStrokeInputError
    override val borderColor = ColorIds.uiColorOutline
    override val labelColor = ColorIds.textColorHint
    override val captionSize = StyleIds.Rbmk_Caption1
}
