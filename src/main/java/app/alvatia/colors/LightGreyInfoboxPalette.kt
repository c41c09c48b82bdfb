/*
 * Fixed InfoboxPalette holding ColorIds and StyleIds values for a light grey infobox background.
 */
package app.alvatia.colors

import app.resources.ColorIds
import app.resources.StyleIds

class LightGreyInfoboxPalette : InfoboxPalette {

    override val backgroundColor = ColorIds.backgroundColorВrightGrey

    override val primaryColor = ColorIds.textColorPrimary

    override val titleStyle = StyleIds.Rbmk_Title5

    override val strokeColor = ColorIds.uiColorOutline

    /**
     * Uses the same ColorIds entry as primaryColor, so accent and primary text share one color id.
     */
    override val accentColor = ColorIds.textColorPrimary

    override val captionStyle = StyleIds.Rbmk_Caption1
}
