/*
 * Text palette in which title and primary text share the primary color entry, with a separate
 * secondary color. Its inverse scheme is one BackgroundStatusColors instance, created once per
 * palette.
 */
package app.ui.textcolors

import app.resources.ColorIds
import l.b.c.c.b.statuscolors.BackgroundStatusColors
import l.b.c.c.b.statuscolors.StatusColors

class DarkTextColors : TextColors {
    private val title = ColorIds.textColorPrimary
    private val secondaryText = ColorIds.textColorSecondary
    private val inverseScheme: StatusColors = BackgroundStatusColors()

    override fun primaryTextColor() = title

    override fun secondaryTextColor() = secondaryText

    override fun titleTextColor() = title

    override fun inverseScheme() = inverseScheme
}
