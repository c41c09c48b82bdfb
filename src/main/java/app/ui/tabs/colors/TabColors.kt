/*
 * Four Int colors for a tab bar: title, background, secondary text and accent.
 */
package app.ui.tabs.colors

interface TabColors {
    fun titleTextColor(): Int
    fun backgroundColor(): Int
    fun secondaryTextColor(): Int
    fun accentColor(): Int
}
