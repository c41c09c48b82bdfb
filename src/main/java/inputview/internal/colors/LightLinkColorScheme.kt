/*
 * Light scheme on backgroundColorWhite with textColorPrimary input text; it differs from
 * LightPrimaryColorScheme only in helperColor, which here is textColorLink.
 */
package inputview.internal.colors

import app.resources.ColorIds
import app.resources.StyleIds

class LightLinkColorScheme : InputColorScheme {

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
     * LightSuccessColorScheme shares this textColorLink helper but swaps accent and disabled to
     * colorTransparent, the icon to uiColorSuccess and the outline to backgroundColorDisabled.
     */
    override val helperColor: Int
        get() = ColorIds.textColorLink

    override val helperAppearance: Int
        get() = StyleIds.Rbmk_Caption1

    override val accentColor: Int
        get() = ColorIds.backgroundColorAccent

    /**
     * iconColor stays uiColorWhite on the white background, the same as in
     * LightPrimaryColorScheme.
     */
    override val iconColor: Int
        get() = ColorIds.uiColorWhite

    override val disabledColor: Int
        get() = ColorIds.backgroundColorDisabled

    override val outlineColor: Int
        get() = ColorIds.uiColorOutline
    override val isRightButtonFilled: Boolean
        get() = true
}
