/*
 * Light-background error scheme: text and validation both use the error color, and labels use the
 * secondary color over white. The remaining values match the other light schemes.
 */
package rbmk.ui.colorschemes

import app.resources.ColorIds
import app.resources.StyleIds

class LightErrorColorScheme : ColorScheme {

    override val textColor: Int = ColorIds.textColorError
    override val strokeColor: Int = ColorIds.uiColorStrokeInput
    override val textStyle: Int = StyleIds.Rbmk_TextRegular
    override val captionStyle: Int = StyleIds.Rbmk_Caption1
    override val helperTextStyle: Int = StyleIds.Rbmk_Caption1
    override val hintColor: Int = ColorIds.textColorHint
    override val validationColor: Int = ColorIds.textColorError
    override val labelColor: Int = ColorIds.textColorSecondary
    override val backgroundColor: Int = ColorIds.backgroundColorWhite
}
