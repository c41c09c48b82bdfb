/*
 * Dark scheme on backgroundColorBlack with white input text and helper text in textColorSecondary,
 * the same helperColor that ToggleColorScheme uses on its white background.
 */
package inputview.internal.colors

import app.resources.ColorIds
import app.resources.StyleIds

class DarkSecondaryColorScheme : InputColorScheme {

    /**
     * hintColor, textAppearance, labelAppearance and helperAppearance hold the same values in
     * every color scheme in this package.
     */
    override val hintColor: Int
        get() = ColorIds.textColorHint

    override val backgroundColor: Int
        get() = ColorIds.backgroundColorBlack

    override val borderColor: Int
        get() = ColorIds.uiColorStrokeInput

    override val textColor: Int
        get() = ColorIds.textColorWhite

    override val textAppearance: Int
        get() = StyleIds.Rbmk_TextRegular

    override val labelColor: Int
        get() = ColorIds.textColorHint

    override val labelAppearance: Int
        get() = StyleIds.Rbmk_Caption1

    override val helperColor: Int
        get() = ColorIds.textColorSecondary

    override val helperAppearance: Int
        get() = StyleIds.Rbmk_Caption1

    override val accentColor: Int
        get() = ColorIds.backgroundColorAccent

    override val iconColor: Int
        get() = ColorIds.uiColorWhite

    /**
     * disabledColor is backgroundColorDisabled, the value LightPrimaryColorScheme and
     * LightLinkColorScheme use too, not the backgroundColorDisabledOnDark of DarkErrorColorScheme.
     */
    override val disabledColor: Int
        get() = ColorIds.backgroundColorDisabled

    override val outlineColor: Int
        get() = ColorIds.uiColorOutline
    override val isRightButtonFilled: Boolean
        get() = true
}
