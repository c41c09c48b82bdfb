/*
 * Gives a card its color ids through CardColorScheme, and each getter returns a private val set at
 * construction. The background getters use uiOnWhiteCreditCardStart and uiOnWhiteCreditCardEnd,
 * textColor uses uiColorStrokeInput, transparentColor uses colorTransparent, and textAliasColor,
 * textPrimaryColor and finalColor use textColorWhite.
 */
package app.theme.card

import app.resources.ColorIds

class WhiteCreditCardColors : CardColorScheme {
    private val textColorId =
        ColorIds.uiColorStrokeInput
    private val transparentId = ColorIds.colorTransparent
    private val textPrimaryId = ColorIds.textColorWhite
    /**
     * textAlias, textPrimaryAlias and finalId all trace back to textPrimaryId, so one change there
     * updates three getters.
     */
    private val textAlias =
        textPrimaryId
    private val textPrimaryAlias =
        textPrimaryId
    private val backgroundAliasId =
        ColorIds.uiOnWhiteCreditCardEnd
    private val backgroundColorId =
        ColorIds.uiOnWhiteCreditCardStart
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
