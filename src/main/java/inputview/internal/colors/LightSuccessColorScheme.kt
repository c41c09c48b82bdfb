/*
 * Light scheme that keeps LightLinkColorScheme's text, label and helper colors but uses
 * uiColorSuccess for icons and colorTransparent for both accent and disabled colors.
 */
package inputview.internal.colors

import app.resources.ColorIds
import app.resources.StyleIds

/**
 * The class takes no constructor arguments and holds no state, so any two instances return
 * identical values.
 */
class LightSuccessColorScheme : InputColorScheme {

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

    override val helperColor: Int
        get() = ColorIds.textColorLink

    override val helperAppearance: Int
        get() = StyleIds.Rbmk_Caption1

    override val accentColor: Int
        get() = ColorIds.colorTransparent

    override val iconColor: Int
        get() = ColorIds.uiColorSuccess

    override val disabledColor: Int
        get() = ColorIds.colorTransparent

    /**
     * outlineColor is backgroundColorDisabled, the light match for DarkSuccessColorScheme's
     * backgroundColorDisabledOnDark; LightPrimaryColorScheme, LightLinkColorScheme and
     * ToggleColorScheme use uiColorOutline.
     */
    override val outlineColor: Int
        get() = ColorIds.backgroundColorDisabled
    override val isRightButtonFilled: Boolean
        get() = true
}
