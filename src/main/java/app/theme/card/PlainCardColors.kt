/*
 * Maps the CardColorScheme getters to color ids, with each private val taken straight from
 * ColorIds rather than from another field. Only three ids result: colorTransparent for
 * transparentColor, backgroundColorDisabled for both background getters, and textColorPrimary for
 * textColor, textAliasColor, textPrimaryColor and finalColor.
 */
package app.theme.card

import app.resources.ColorIds

class PlainCardColors : CardColorScheme {
    /**
     * Each text field names ColorIds.textColorPrimary on its own, so editing one of them leaves
     * the others unchanged.
     */
    private val textAlias =
        ColorIds.textColorPrimary
    private val textPrimaryAlias =
        ColorIds.textColorPrimary
    private val transparent =
        ColorIds.colorTransparent
    private val backgroundDisabledAlias =
        ColorIds.backgroundColorDisabled
    private val finalId =
        ColorIds.textColorPrimary
    private val textPrimary =
        ColorIds.textColorPrimary
    private val backgroundDisabled =
        ColorIds.backgroundColorDisabled

    override val transparentColor: Int
        get() = transparent
    override val textColor: Int
        get() = textPrimary
    override val backgroundColor: Int
        get() = backgroundDisabled
    override val backgroundAliasColor: Int
        get() = backgroundDisabledAlias
    override val textAliasColor: Int
        get() = textAlias
    override val textPrimaryColor: Int
        get() = textPrimaryAlias
    override val finalColor: Int
        get() = finalId
}
