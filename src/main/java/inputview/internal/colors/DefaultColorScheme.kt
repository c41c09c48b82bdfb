/*
 * Implements InputColorScheme with fixed color and text style resource ids. The hint and label
 * share one color id, and the label and helper share one caption style.
 */
package inputview.internal.colors

import app.resources.ColorIds
import app.resources.StyleIds

internal class DefaultColorScheme : InputColorScheme {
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
    /**
     * This is a constant here. ConfigurableColorScheme takes the same value from its constructor
     * instead.
     */
    override val isRightButtonFilled: Boolean = true
}
