/*
 * Variant of the dark primary scheme that differs in two places: text uses the secondary white,
 * and labels use the hint color. As a result, label, hint and validation all share one color on
 * black.
 */
package rbmk.ui.colorschemes

import app.resources.ColorIds
import app.resources.StyleIds

class DarkSecondaryColorScheme : ColorScheme {

    override val textColor = ColorIds.textColorWhiteSecondary
    override val strokeColor = ColorIds.uiColorStrokeInput
    override val textStyle = StyleIds.Rbmk_TextRegular
    override val hintColor: Int = ColorIds.textColorHint
    override val validationColor: Int = ColorIds.textColorHint
    override val labelColor: Int = ColorIds.textColorHint
    override val captionStyle: Int = StyleIds.Rbmk_Caption1
    override val helperTextStyle: Int = StyleIds.Rbmk_Caption1
    override val backgroundColor: Int = ColorIds.backgroundColorBlack
}
