/*
 * Dark scheme that puts helper text in textColorLinkOnDark, the same helperColor as
 * DarkSuccessColorScheme, over backgroundColorBlack with white input text.
 */
package inputview.internal.colors

import app.resources.ColorIds
import app.resources.StyleIds

/**
 * Differs from DarkSecondaryColorScheme only in helperColor. Every value is a fixed constant, and
 * isRightButtonFilled is always true.
 */
class DarkLinkColorScheme : InputColorScheme {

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

    /**
     * DarkFocusColorScheme also matches this scheme in every member but this one, using
     * textColorErrorOnDark instead.
     */
    override val helperColor: Int
        get() = ColorIds.textColorLinkOnDark

    override val helperAppearance: Int
        get() = StyleIds.Rbmk_Caption1

    /**
     * Accent, icon, disabled and outline are the members DarkSuccessColorScheme changes while
     * keeping this helperColor: it uses colorTransparent, uiColorSuccess, colorTransparent and
     * backgroundColorDisabledOnDark.
     */
    override val accentColor: Int
        get() = ColorIds.backgroundColorAccent

    override val iconColor: Int
        get() = ColorIds.uiColorWhite

    override val disabledColor: Int
        get() = ColorIds.backgroundColorDisabled

    override val outlineColor: Int
        get() = ColorIds.uiColorOutline
    override val isRightButtonFilled: Boolean
        get() = true
}
