/*
 * Maps each CardColorScheme getter to a color id held in a private val that is set once at
 * construction. transparentColor gives backgroundColorAccent, textPrimaryColor and finalColor give
 * textColorPrimary, and the other four getters give colorTransparent.
 */
package app.theme.card

import app.resources.ColorIds

class AccentCardColors : CardColorScheme {
    private val textColorId =
        ColorIds.colorTransparent
    /**
     * textAlias, backgroundAliasId and backgroundColorId all copy textColorId, so changing
     * textColorId also changes those three getters.
     */
    private val textAlias =
        textColorId
    private val transparentId =
        ColorIds.backgroundColorAccent
    private val textPrimaryId = ColorIds.textColorPrimary
    private val textPrimaryAlias = textPrimaryId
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
