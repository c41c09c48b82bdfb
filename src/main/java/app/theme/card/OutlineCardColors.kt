/*
 * Returns fixed color ids for a card through CardColorScheme, reading private vals set once at
 * construction. transparentColor gives uiColorOutline, textPrimaryColor and finalColor give
 * textColorPrimary, and textColor, textAliasColor, backgroundColor and backgroundAliasColor all
 * give colorTransparent.
 */
package app.theme.card

import app.resources.ColorIds

class OutlineCardColors : CardColorScheme {
    private val textColorId =
        ColorIds.colorTransparent
    private val textAlias =
        textColorId
    private val transparentId =
        ColorIds.uiColorOutline
    private val textPrimaryId =
        ColorIds.textColorPrimary
    private val textPrimaryAlias =
        textPrimaryId
    /**
     * Both background ids copy textColorId, so the card background follows whatever textColorId
     * holds.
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
