/*
 * Supplies a card's color ids through CardColorScheme, and each getter returns a private val fixed
 * at construction. The background getters use uiOnDarkDebitCardStart and uiOnDarkDebitCardEnd,
 * textColor uses textColorPrimary, transparentColor uses colorTransparent, and textAliasColor,
 * textPrimaryColor and finalColor share textColorSecondary.
 */
package app.theme.card

import app.resources.ColorIds

class DarkDebitCardColors : CardColorScheme {
    private val textColorId =
        ColorIds.textColorPrimary
    private val transparentId = ColorIds.colorTransparent
    private val textPrimaryId =
        ColorIds.textColorSecondary
    /**
     * textAlias, textPrimaryAlias and, through that alias, finalId all come from textPrimaryId, so
     * changing textPrimaryId changes three getters together.
     */
    private val textAlias =
        textPrimaryId
    private val textPrimaryAlias =
        textPrimaryId
    private val backgroundAliasId =
        ColorIds.uiOnDarkDebitCardEnd
    private val backgroundColorId =
        ColorIds.uiOnDarkDebitCardStart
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
