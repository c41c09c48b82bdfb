/*
 * Dark ButtonPalette that maps each slot to a resource id. It uses a dark grey background and
 * uiColorOnDark for the outline, selected outline and focus border. Text and titles are white and
 * the stroke is black.
 */
package ui.palettes

import app.resources.ColorIds
import app.resources.StyleIds

class DarkPalette : ButtonPalette {
    override val backgroundColor = ColorIds.backgroundColorDarkGrey

    override val outlineColor = ColorIds.uiColorOnDark

    override val textColor = ColorIds.textColorWhite

    override val captionStyle = StyleIds.Rbmk_CaptionCaps1

    override val strokeColor = ColorIds.uiColorStrokeBlack

    override val selectedOutlineColor = ColorIds.uiColorOnDark

    override val disabledBackgroundColor = ColorIds.backgroundColorDisabledOnDark

    override val titleTextColor = ColorIds.textColorWhite

    override val fontWeight = StyleIds.Rbmk_TextSemibold

    override val focusBorderColor = ColorIds.uiColorOnDark
}
