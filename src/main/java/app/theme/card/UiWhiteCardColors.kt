/*
 * Provides a card's color ids through CardColorScheme from private vals fixed at construction,
 * each set directly from ColorIds. textColor gives uiOnWhiteNavigation, transparentColor gives
 * colorTransparent, both background getters give backgroundColorDisabled, and textAliasColor,
 * textPrimaryColor and finalColor give textColorPrimary.
 */
package app.theme.card

import app.resources.ColorIds

class UiWhiteCardColors : CardColorScheme {
    /**
     * Only textColor reads this id, and every other text getter returns textColorPrimary.
     */
    private val textColorId =
        ColorIds.uiOnWhiteNavigation
    private val transparentId = ColorIds.colorTransparent
    private val textAlias =
        ColorIds.textColorPrimary
    private val textPrimaryAlias =
        ColorIds.textColorPrimary
    private val backgroundDisabledAlias =
        ColorIds.backgroundColorDisabled
    private val finalId =
        ColorIds.textColorPrimary
    private val textPrimary =
        ColorIds.textColorPrimary
    private val backgroundDisabled =
        ColorIds.backgroundColorDisabled

    override val transparentColor: Int
        get() = transparentId
    override val textColor: Int
        get() = textColorId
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
