/*
 * Light-background scheme with primary text and secondary labels, where validation and hint share
 * the hint color. Only textColor relies on type inference, which needs its ColorIds member to be
 * Int.
 */
package rbmk.ui.colorschemes

import app.resources.ColorIds
import app.resources.StyleIds

class LightPrimaryColorScheme : ColorScheme {

    override val textColor = ColorIds.textColorPrimary
    override val strokeColor: Int = ColorIds.uiColorStrokeInput
    override val textStyle: Int = StyleIds.Rbmk_TextRegular
    override val validationColor: Int = ColorIds.textColorHint
    override val hintColor: Int = ColorIds.textColorHint
    override val labelColor: Int = ColorIds.textColorSecondary
    override val captionStyle: Int = StyleIds.Rbmk_Caption1
    override val helperTextStyle: Int = StyleIds.Rbmk_Caption1
    override val backgroundColor: Int = ColorIds.backgroundColorWhite
}
