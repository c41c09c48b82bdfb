/*
 * Dark scheme with white input text on backgroundColorBlack; it matches DarkLinkColorScheme and
 * DarkSecondaryColorScheme in every member except helperColor, which here is textColorErrorOnDark.
 */
package inputview.internal.colors

import app.resources.ColorIds
import app.resources.StyleIds

/**
 * Members are getters without backing fields, so each read goes back to ColorIds or StyleIds and
 * the scheme holds no state of its own.
 */
class DarkFocusColorScheme : InputColorScheme {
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
        get() = ColorIds.textColorErrorOnDark

    override val helperAppearance: Int
        get() = StyleIds.Rbmk_Caption1

    /**
     * accentColor is backgroundColorAccent, which both success schemes replace with
     * colorTransparent.
     */
    override val accentColor: Int
        get() =  ColorIds.backgroundColorAccent

    override val iconColor: Int
        get() = ColorIds.uiColorWhite

    override val disabledColor: Int
        get() = ColorIds.backgroundColorDisabled

    override val outlineColor: Int
        get() = ColorIds.uiColorOutline
    override val isRightButtonFilled: Boolean
        get() = true
}
