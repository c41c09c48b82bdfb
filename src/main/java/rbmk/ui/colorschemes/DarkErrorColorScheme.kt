/*
 * Dark-background error scheme: text and validation both use the on-dark error color, labels are
 * white on black, and stroke, hint, text style and caption styles match every other scheme shown.
 */
package rbmk.ui.colorschemes

import app.resources.ColorIds
import app.resources.StyleIds

class DarkErrorColorScheme : ColorScheme {

    override val textColor: Int = ColorIds.textColorErrorOnDark
    override val strokeColor: Int = ColorIds.uiColorStrokeInput
    override val textStyle: Int = StyleIds.Rbmk_TextRegular
    override val captionStyle: Int = StyleIds.Rbmk_Caption1
    override val helperTextStyle: Int = StyleIds.Rbmk_Caption1
    override val validationColor: Int = ColorIds.textColorErrorOnDark
    override val hintColor: Int = ColorIds.textColorHint
    override val labelColor: Int = ColorIds.textColorWhite
    override val backgroundColor: Int = ColorIds.backgroundColorBlack
}
