package inputview.internal.colors

import app.resources.ColorIds
import app.resources.StyleIds

/**
 * Uses the same ids as DefaultColorScheme, but isRightButtonFilled comes from the caller and defaults to
 * true. Hint and placeholder share textColorHint, and both caption styles share Rbmk_Caption1.
 */
class ConfigurableColorScheme(
    override val isRightButtonFilled: Boolean = true
) : InputColorScheme {
    override val hintColor: Int = ColorIds.textColorHint
    override val backgroundColor: Int = ColorIds.backgroundColorWhite
    override val borderColor: Int = ColorIds.uiColorStrokeInput
    override val textColor: Int = ColorIds.textColorPrimary
    override val textAppearance: Int = StyleIds.Rbmk_TextRegular
    override val labelColor: Int = ColorIds.textColorHint
    override val labelAppearance: Int = StyleIds.Rbmk_Caption1
    override val helperColor: Int = ColorIds.textColorSecondary
    override val helperAppearance: Int = StyleIds.Rbmk_Caption1
    override val accentColor: Int = ColorIds.backgroundColorAccent
    override val iconColor: Int = ColorIds.uiColorWhite
    override val disabledColor: Int = ColorIds.backgroundColorDisabled
    override val outlineColor: Int = ColorIds.uiColorOutline
}
