/*
 * Dark scheme whose input text and label both take textColorErrorOnDark while the helper is
 * textColorWhite; DarkFocusColorScheme does the reverse, putting textColorErrorOnDark on the
 * helper.
 */
package inputview.internal.colors

import app.resources.ColorIds
import app.resources.StyleIds

/**
 * Every member returns a fixed ColorIds or StyleIds constant, and isRightButtonFilled is always true.
 */
class DarkErrorColorScheme : InputColorScheme {

    override val hintColor: Int
        get() = ColorIds.textColorHint

    override val backgroundColor: Int
        get() = ColorIds.backgroundColorBlack

    /**
     * Border, accent and disabled colors all share backgroundColorDisabledOnDark here, whereas
     * DarkFocusColorScheme gives these three members three different values.
     */
    override val borderColor: Int
        get() = ColorIds.backgroundColorDisabledOnDark

    override val textColor: Int
        get() = ColorIds.textColorErrorOnDark

    override val textAppearance: Int
        get() = StyleIds.Rbmk_TextRegular

    override val labelColor: Int
        get() = ColorIds.textColorErrorOnDark

    override val labelAppearance: Int
        get() = StyleIds.Rbmk_Caption1

    override val helperColor: Int
        get() = ColorIds.textColorWhite

    override val helperAppearance: Int
        get() = StyleIds.Rbmk_Caption1

    override val accentColor: Int
        get() = ColorIds.backgroundColorDisabledOnDark

    /**
     * iconColor is uiColorOnDark, unlike the uiColorWhite of DarkFocusColorScheme,
     * DarkLinkColorScheme and DarkSecondaryColorScheme or the uiColorSuccess of
     * DarkSuccessColorScheme.
     */
    override val iconColor: Int
        get() = ColorIds.uiColorOnDark

    override val disabledColor: Int
        get() = ColorIds.backgroundColorDisabledOnDark

    override val outlineColor: Int
        get() = ColorIds.uiColorOutline
    override val isRightButtonFilled: Boolean
        get() = true
}
