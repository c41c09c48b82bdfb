/*
 * Colour contract for card pager styles: transparent, accent and background colour ids.
 */
package app.cardpager.style

interface CardPagerColors {
    fun getTransparentColor(): Int
    fun getAccentColor(): Int
    fun getBackgroundColor(): Int
}
