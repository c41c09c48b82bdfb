/*
 * Bright grey switcher style that uses Caption1 for both text styles and SmallMetrics sizes, with
 * the primary counter colours and outline previous button of LightObnoTixStyle.
 */
package obnotix.style

import app.resources.ColorIds
import app.resources.StyleIds
import l.b.c.c.b.statuscolors.AccentStatusColors
import ui.theme.colors.AccentPalette
import ui.theme.colors.OutlinePalette
import ui.theme.metrics.SmallMetrics
import ui.theme.text.PrimaryTextColors

/**
 * Same as LightObnoTixStyle except Caption1 for both text styles and a SmallMetrics counter.
 */
class LightCaptionObnoTixStyle : ObnoTixStyle {

    /**
     * Same colour id that LightPalette uses for its background.
     */
    override val backgroundColor: Int = ColorIds.backgroundColorВrightGrey

    override val progressBarStyle: AccentStatusColors = AccentStatusColors()

    override val regularTextStyle: Int = StyleIds.Rbmk_Caption1

    override val counterColors: PrimaryTextColors = PrimaryTextColors()

    /**
     * Same id as regularTextStyle, so both kinds of label share one text style.
     */
    override val semiboldTextStyle: Int = StyleIds.Rbmk_Caption1

    override val previousStyle: OutlinePalette = OutlinePalette()

    override val nextStyle: AccentPalette = AccentPalette()

    override val sizes: SmallMetrics = SmallMetrics()
}
