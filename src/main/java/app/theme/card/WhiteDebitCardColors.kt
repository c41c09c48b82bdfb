/*
 * Supplies card color ids through CardColorScheme from private vals fixed at construction. The
 * background getters use uiOnWhiteDebitCardStart and uiOnWhiteDebitCardEnd, textColor uses
 * uiColorStrokeInput, transparentColor uses colorTransparent, and textAliasColor, textPrimaryColor
 * and finalColor all return backgroundColorWhite, which they take through textPrimaryId.
 */
package app.theme.card

import app.resources.ColorIds

class WhiteDebitCardColors : CardColorScheme {
    private val textColorId =
        ColorIds.uiColorStrokeInput
    private val transparentId = ColorIds.colorTransparent
    /**
     * This id feeds textAlias, textPrimaryAlias and finalId, so all three text-side getters change
     * with it.
     */
    private val textPrimaryId = ColorIds.backgroundColorWhite
    private val textAlias =
        textPrimaryId
    private val textPrimaryAlias =
        textPrimaryId
    private val backgroundAliasId =
        ColorIds.uiOnWhiteDebitCardEnd
    private val backgroundColorId =
        ColorIds.uiOnWhiteDebitCardStart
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
