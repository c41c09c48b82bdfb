/*
 * Outline card pager colours: the accent is the outline UI colour, and the background reuses the
 * transparent id, so both getters return the same value.
 */
package app.cardpager.style

import app.resources.ColorIds

class CardPagerOutlineStyle : CardPagerColors {

    private val outlineColor = ColorIds.uiColorOutline
    private val transparentColor = ColorIds.colorTransparent
    private val backgroundColor = transparentColor

    override fun getTransparentColor() = transparentColor

    override fun getAccentColor() = outlineColor

    override fun getBackgroundColor() = backgroundColor
}
