/*
 * Supplies the input color and style resource ids for fields on a dark background: a black
 * background with white text and the on-dark border. The hint, placeholder and label all share the
 * hint color id, and the text and caption sizes both use the same caption style.
 */
package app.ui.input.colors

import app.resources.ColorIds
import app.resources.StyleIds

class DarkInputColors : InputColors {
    override val hintColor = ColorIds.textColorHint
    override val backgroundColor = ColorIds.backgroundColorBlack
    override val textColor = ColorIds.textColorWhite
    override val fontStyle = StyleIds.Rbmk_TextRegular
    override val textSize = StyleIds.Rbmk_Caption1
    override val placeholderColor = ColorIds.textColorHint
    override val strokeColor = ColorIds.uiColorStrokeInput
    override val borderColor = ColorIds.uiColorOnDark
    override val labelColor = ColorIds.textColorHint
    override val captionSize = StyleIds.Rbmk_Caption1
}
