/*
 * Light scheme on backgroundColorWhite whose input text is textColorPrimary and whose helper text
 * is textColorError; every other member matches LightLinkColorScheme.
 */
package inputview.internal.colors

import app.resources.ColorIds
import app.resources.StyleIds

class LightPrimaryColorScheme : InputColorScheme {

    override val hintColor: Int
        get() = ColorIds.textColorHint

    override val backgroundColor: Int
        get() = ColorIds.backgroundColorWhite

    override val borderColor: Int
        get() = ColorIds.uiColorStrokeInput

    override val textColor: Int
        get() = ColorIds.textColorPrimary

    override val textAppearance: Int
        get() = StyleIds.Rbmk_TextRegular

    override val labelColor: Int
        get() = ColorIds.textColorHint

    override val labelAppearance: Int
        get() = StyleIds.Rbmk_Caption1

    /**
     * Like DarkFocusColorScheme with textColorErrorOnDark, this scheme keeps the label at
     * textColorHint and puts the error color only on the helper, while ToggleColorScheme and
     * DarkErrorColorScheme put it on the text and label instead.
     */
    override val helperColor: Int
        get() = ColorIds.textColorError

    override val helperAppearance: Int
        get() = StyleIds.Rbmk_Caption1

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
