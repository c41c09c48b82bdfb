package mobile.banking.client.components.widgets.input.design

import app.resources.ColorIds
import app.resources.StyleIds
import inputview.internal.colors.DefaultColorScheme
import inputview.internal.colors.InputColorScheme

/** An input as it normally looks. */
internal typealias DefaultInputDesign = DefaultColorScheme

/** An input whose value is wrong: the default look with the border and the label in the error colour. */
class ErrorInputDesign : InputColorScheme {
    override val hintColor: Int = ColorIds.textColorHint
    override val backgroundColor: Int = ColorIds.backgroundColorWhite
    override val borderColor: Int = ColorIds.uiColorStrokeInputError
    override val textColor: Int = ColorIds.textColorPrimary
    override val textAppearance: Int = StyleIds.Rbmk_TextRegular
    override val labelColor: Int = ColorIds.textColorError
    override val labelAppearance: Int = StyleIds.Rbmk_Caption1
    override val helperColor: Int = ColorIds.textColorError
    override val helperAppearance: Int = StyleIds.Rbmk_Caption1
    override val accentColor: Int = ColorIds.backgroundColorAccent
    override val iconColor: Int = ColorIds.uiColorWhite
    override val disabledColor: Int = ColorIds.backgroundColorDisabled
    override val outlineColor: Int = ColorIds.uiColorOutline
    override val isRightButtonFilled: Boolean = false
}
