/*
 * Text palette using the white text entries, with the title reusing the white primary value. Its
 * inverse scheme is one UiStatusColors instance, created once per palette.
 */
package app.ui.textcolors

import app.resources.ColorIds
import l.b.c.c.b.statuscolors.StatusColors
import l.b.c.c.b.statuscolors.UiStatusColors

class WhiteTextColors : TextColors {
    private val title = ColorIds.textColorWhite
    private val whiteSecondaryText = ColorIds.textColorWhiteSecondary
    private val inverseScheme: StatusColors = UiStatusColors()

    override fun primaryTextColor() = title

    override fun secondaryTextColor() = whiteSecondaryText

    override fun titleTextColor() = title

    override fun inverseScheme() = inverseScheme
}
