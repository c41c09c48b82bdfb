/*
 * Tab palette with a black background, white title and secondary text, and the same accent entry
 * as LightTabColors. Each getter returns a ColorIds value read once when the object is built.
 */
package app.ui.tabs.colors

import app.resources.ColorIds

class DarkTabColors : TabColors {
    private val backgroundBlack = ColorIds.backgroundColorBlack
    private val secondaryWhiteText = ColorIds.textColorWhiteSecondary
    private val whiteText = ColorIds.textColorWhite
    private val accentWhiteBackground = ColorIds.backgroundColorAccent

    override fun titleTextColor() = whiteText

    override fun backgroundColor() = backgroundBlack

    override fun secondaryTextColor() = secondaryWhiteText

    override fun accentColor() = accentWhiteBackground
}
