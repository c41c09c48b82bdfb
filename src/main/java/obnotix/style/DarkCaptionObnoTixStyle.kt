/*
 * Dark grey switcher style that uses Caption1 for both regular and semibold text and SmallMetrics
 * for the switcher and button sizes, with the same colour and palette types as DarkObnoTixStyle.
 */
package obnotix.style

import app.resources.ColorIds
import app.resources.StyleIds
import l.b.c.c.b.statuscolors.AccentStatusColors
import ui.theme.colors.AccentPalette
import ui.theme.colors.OnDarkPalette
import ui.theme.metrics.SmallMetrics
import ui.theme.text.WhiteTextColors

/**
 * Same as DarkObnoTixStyle except Caption1 for both text styles and a SmallMetrics counter.
 */
class DarkCaptionObnoTixStyle : ObnoTixStyle {

    override val backgroundColor: Int = ColorIds.backgroundColorDarkGrey

    override val progressBarStyle: AccentStatusColors = AccentStatusColors()

    override val regularTextStyle: Int = StyleIds.Rbmk_Caption1

    override val counterColors: WhiteTextColors = WhiteTextColors()

    /**
     * Same id as regularTextStyle, so both kinds of label share one text style.
     */
    override val semiboldTextStyle: Int = StyleIds.Rbmk_Caption1

    override val previousStyle: OnDarkPalette = OnDarkPalette()

    override val nextStyle: AccentPalette = AccentPalette()

    override val sizes: SmallMetrics = SmallMetrics()
}
