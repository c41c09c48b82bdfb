/*
 * Light counterpart of the dark link scheme, with primary text, a link-colored label and a white
 * background. Validation is shown in the hint color rather than an error color.
 */
package rbmk.ui.colorschemes

import app.resources.ColorIds
import app.resources.StyleIds

class LightLinkColorScheme : ColorScheme {

    override val textColor: Int = ColorIds.textColorPrimary
    override val strokeColor: Int = ColorIds.uiColorStrokeInput
    override val textStyle: Int = StyleIds.Rbmk_TextRegular
    override val captionStyle: Int = StyleIds.Rbmk_Caption1
    override val helperTextStyle: Int = StyleIds.Rbmk_Caption1
    override val validationColor: Int = ColorIds.textColorHint
    override val hintColor: Int = ColorIds.textColorHint
    override val labelColor: Int = ColorIds.textColorLink
    override val backgroundColor: Int = ColorIds.backgroundColorWhite
}
