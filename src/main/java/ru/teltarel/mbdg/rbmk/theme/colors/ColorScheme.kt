package ru.teltarel.mbdg.rbmk.theme.colors

/**
 * Colours (ColorIds) and text styles (StyleIds) of a screen part such as the navigation bar, on a
 * light or a dark background.
 */
interface ColorScheme {
    fun primaryTextColor(): Int
    fun backgroundColor(): Int
    fun mainTextColor(): Int
    fun outlineColor(): Int
    fun secondaryTextColor(): Int
    fun titleStyle(): Int
    fun subtitleStyle(): Int
    fun bodyStyle(): Int
    fun bodyStyle2(): Int
}
