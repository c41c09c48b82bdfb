/*
 * Dark card pager colours: the accent is the on-dark UI colour, and the background reuses the
 * transparent id, so both getters return the same value.
 */
package app.cardpager.style

import app.resources.ColorIds

class CardPagerDarkStyle : CardPagerColors {

    private val accentColor = ColorIds.uiColorOnDark
    private val transparentColor = ColorIds.colorTransparent
    private val backgroundColor = transparentColor

    override fun getTransparentColor() = transparentColor

    override fun getAccentColor() = accentColor

    override fun getBackgroundColor() = backgroundColor
}
