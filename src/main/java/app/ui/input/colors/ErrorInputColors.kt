/*
 * Supplies the input resource ids for the error state. It matches DarkInputColors except for two
 * fields: the background uses the white id and the stroke uses the error stroke id. The on-dark
 * border and the shared hint, placeholder and label color ids are kept.
 */
package app.ui.input.colors

import app.resources.ColorIds
import app.resources.StyleIds

class ErrorInputColors : InputColors {
    override val hintColor = ColorIds.textColorHint
    override val backgroundColor = ColorIds.backgroundColorWhite
    override val textColor = ColorIds.textColorWhite
    override val fontStyle = StyleIds.Rbmk_TextRegular
    override val textSize = StyleIds.Rbmk_Caption1
    override val placeholderColor = ColorIds.textColorHint
    override val strokeColor = ColorIds.uiColorStrokeInputError
    override val borderColor = ColorIds.uiColorOnDark
    override val labelColor = ColorIds.textColorHint
    override val captionSize = StyleIds.Rbmk_Caption1
}
