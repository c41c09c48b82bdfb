/*
 * Fixed InfoboxPalette holding ColorIds and StyleIds values for a dark grey infobox background.
 */
package app.alvatia.colors

import app.resources.ColorIds
import app.resources.StyleIds

class DarkGreyInfoboxPalette : InfoboxPalette {

    override val backgroundColor = ColorIds.backgroundColorDarkGrey

    override val primaryColor = ColorIds.textColorWhite

    override val titleStyle = StyleIds.Rbmk_Title5

    override val strokeColor = ColorIds.uiColorStrokeInput

    /**
     * Uses the same ColorIds entry as primaryColor, so accent and primary text share one color id.
     */
    override val accentColor = ColorIds.textColorWhite

    override val captionStyle = StyleIds.Rbmk_Caption1
}
