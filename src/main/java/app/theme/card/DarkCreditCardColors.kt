/*
 * Gives a card its color ids through CardColorScheme from private vals fixed at construction.
 * backgroundColor and backgroundAliasColor use uiOnDarkCreditCardStart and uiOnDarkCreditCardEnd,
 * textColor uses textColorPrimary, transparentColor uses colorTransparent, and textAliasColor,
 * textPrimaryColor and finalColor use textColorWhite.
 */
package app.theme.card

import app.resources.ColorIds

class DarkCreditCardColors : CardColorScheme {
    private val textPrimaryId = ColorIds.textColorWhite

    private val textColorId = ColorIds.textColorPrimary

    /**
     * textAlias copies textPrimaryId, not textColorId, so textAliasColor differs from textColor
     * here.
     */
    private val textAlias =
        textPrimaryId
    private val transparentId = ColorIds.colorTransparent
    private val textPrimaryAlias = textPrimaryId
    private val backgroundAliasId =
        ColorIds.uiOnDarkCreditCardEnd
    private val backgroundColorId =
        ColorIds.uiOnDarkCreditCardStart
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
