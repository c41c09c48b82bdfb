/*
 * Tab palette with a white background, primary and secondary text, and the same accent entry as
 * DarkTabColors. Each getter returns a ColorIds value read once when the object is built.
 */
package app.ui.tabs.colors

import app.resources.ColorIds

class LightTabColors : TabColors {
    private val backgroundWhite = ColorIds.backgroundColorWhite
    private val secondaryText = ColorIds.textColorSecondary
    private val primaryText = ColorIds.textColorPrimary
    private val accentWhiteBackground = ColorIds.backgroundColorAccent

    override fun titleTextColor() = primaryText

    override fun backgroundColor() = backgroundWhite

    override fun secondaryTextColor() = secondaryText

    override fun accentColor() = accentWhiteBackground
}
