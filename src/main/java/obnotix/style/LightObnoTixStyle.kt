/*
 * Bright grey switcher style: primary counter text, OutlinePalette previous button, AccentPalette
 * next button, accent progress bar colours, separate regular and semibold text styles, and
 * LargeMetrics sizes.
 */
package obnotix.style

import app.resources.ColorIds
import app.resources.StyleIds
import l.b.c.c.b.statuscolors.AccentStatusColors
import ui.theme.colors.AccentPalette
import ui.theme.colors.OutlinePalette
import ui.theme.metrics.LargeMetrics
import ui.theme.text.PrimaryTextColors

/**
 * Differs from DarkObnoTixStyle only in background, counter text colors and previous button
 * palette.
 */
class LightObnoTixStyle : ObnoTixStyle {

    /**
     * Same colour id that LightPalette uses for its background.
     */
    override val backgroundColor: Int = ColorIds.backgroundColorВrightGrey

    override val progressBarStyle: AccentStatusColors = AccentStatusColors()

    override val regularTextStyle: Int = StyleIds.Rbmk_TextRegular

    override val counterColors: PrimaryTextColors = PrimaryTextColors()

    override val semiboldTextStyle: Int = StyleIds.Rbmk_TextSemibold

    override val previousStyle: OutlinePalette = OutlinePalette()

    override val nextStyle: AccentPalette = AccentPalette()

    /**
     * LargeMetrics sizes, where LightCaptionObnoTixStyle uses SmallMetrics.
     */
    override val sizes: LargeMetrics = LargeMetrics()
}
