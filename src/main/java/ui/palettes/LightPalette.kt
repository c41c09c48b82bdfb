/*
 * Light ButtonPalette that maps each slot to a resource id. It uses a white background and
 * uiColorOutline for the outline, selected outline and focus border. Text is primary and the
 * stroke is grey; the caption style and font weight match DarkPalette.
 */
package ui.palettes

import app.resources.ColorIds
import app.resources.StyleIds

class LightPalette : ButtonPalette {

    override val backgroundColor = ColorIds.backgroundColorWhite

    override val outlineColor = ColorIds.uiColorOutline

    override val textColor = ColorIds.textColorPrimary

    override val captionStyle = StyleIds.Rbmk_CaptionCaps1

    override val strokeColor = ColorIds.uiColorStrokeGrey

    override val selectedOutlineColor = ColorIds.uiColorOutline

    override val disabledBackgroundColor = ColorIds.backgroundColorВrightGrey

    override val titleTextColor = ColorIds.textColorPrimary

    override val fontWeight = StyleIds.Rbmk_TextSemibold

    override val focusBorderColor = ColorIds.uiColorOutline
}
