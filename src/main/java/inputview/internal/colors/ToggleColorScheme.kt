/*
 * Light scheme on backgroundColorWhite whose input text and label both take textColorError while
 * the helper uses textColorSecondary, the same text-and-label pattern DarkErrorColorScheme follows
 * on its dark background.
 */
package inputview.internal.colors

import app.resources.ColorIds
import app.resources.StyleIds

/**
 * isRightButtonFilled is the only value chosen per instance and defaults to true. Every other member is a fixed
 * ColorIds or StyleIds constant.
 */
class ToggleColorScheme(override val isRightButtonFilled: Boolean = true) : InputColorScheme {
    override val hintColor: Int
        get() = ColorIds.textColorHint

    override val backgroundColor: Int
        get() = ColorIds.backgroundColorWhite

    override val borderColor: Int
        get() = ColorIds.uiColorStrokeInput

    override val textColor: Int
        get() = ColorIds.textColorError

    override val textAppearance: Int
        get() = StyleIds.Rbmk_TextRegular

    override val labelColor: Int
        get() = ColorIds.textColorError

    override val labelAppearance: Int
        get() = StyleIds.Rbmk_Caption1

    override val helperColor: Int
        get() = ColorIds.textColorSecondary

    override val helperAppearance: Int
        get() = StyleIds.Rbmk_Caption1

    /**
     * accentColor and disabledColor are both backgroundColorDisabled here, so the two cannot be
     * told apart by color.
     */
    override val accentColor: Int
        get() = ColorIds.backgroundColorDisabled

    /**
     * iconColor reuses uiColorOutline, the same value as outlineColor, instead of the uiColorWhite
     * used by LightPrimaryColorScheme and LightLinkColorScheme.
     */
    override val iconColor: Int
        get() = ColorIds.uiColorOutline

    override val disabledColor: Int
        get() = ColorIds.backgroundColorDisabled

    override val outlineColor: Int
        get() = ColorIds.uiColorOutline
}
