/*
 * Dark scheme that keeps DarkLinkColorScheme's text, label and helper colors but tints icons with
 * uiColorSuccess and sets both accent and disabled colors to colorTransparent.
 */
package inputview.internal.colors

import app.resources.ColorIds
import app.resources.StyleIds

class DarkSuccessColorScheme : InputColorScheme {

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
        get() = ColorIds.textColorLinkOnDark

    override val helperAppearance: Int
        get() = StyleIds.Rbmk_Caption1

    override val accentColor: Int
        get() = ColorIds.colorTransparent

    /**
     * Among the schemes here, only this one and LightSuccessColorScheme use uiColorSuccess for
     * iconColor.
     */
    override val iconColor: Int
        get() = ColorIds.uiColorSuccess

    override val disabledColor: Int
        get() = ColorIds.colorTransparent

    /**
     * outlineColor is backgroundColorDisabledOnDark, the dark match for LightSuccessColorScheme's
     * backgroundColorDisabled, while every other dark scheme here uses uiColorOutline.
     */
    override val outlineColor: Int
        get() = ColorIds.backgroundColorDisabledOnDark
    override val isRightButtonFilled: Boolean
        get() = true
}
