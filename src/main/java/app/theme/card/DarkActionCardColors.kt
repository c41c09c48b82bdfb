/*
 * Exposes fixed color ids for a card through CardColorScheme, and every getter reads a private val
 * initialized once. transparentColor resolves to uiOnDarkActionPrimary, textPrimaryColor and
 * finalColor to textColorWhite, and the text, text alias, background and background alias getters
 * to colorTransparent.
 */
package app.theme.card

import app.resources.ColorIds

class DarkActionCardColors : CardColorScheme {
    private val textColorId = ColorIds.colorTransparent
    private val textAlias =
        textColorId
    private val transparentId =
        ColorIds.uiOnDarkActionPrimary
    private val textPrimaryId = ColorIds.textColorWhite
    private val textPrimaryAlias = textPrimaryId
    /**
     * Both background ids copy textColorId, so editing textColorId also changes backgroundColor
     * and backgroundAliasColor.
     */
    private val backgroundAliasId =
        textColorId
    private val backgroundColorId =
        textColorId
    private val finalId =
        textPrimaryAlias

    override val transparentColor: Int
        get() = transparentId
    override val textColor: Int
        get() = textColorId
    override val backgroundColor: Int
        get() = backgroundColorId
    override val backgroundAliasColor: Int
        get() = backgroundAliasId
    override val textAliasColor: Int
        get() = textAlias
    override val textPrimaryColor: Int
        get() = textPrimaryAlias
    override val finalColor: Int
        get() = finalId
}
