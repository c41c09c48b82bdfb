/*
 * Variant of the light primary scheme that uses the secondary color for both text and label, so
 * the two look alike. Hint and validation keep the hint color on a white background.
 */
package rbmk.ui.colorschemes

import app.resources.ColorIds
import app.resources.StyleIds

class LightSecondaryColorScheme : ColorScheme {

    override val textColor = ColorIds.textColorSecondary
    override val strokeColor: Int = ColorIds.uiColorStrokeInput
    override val textStyle: Int = StyleIds.Rbmk_TextRegular
    override val validationColor: Int = ColorIds.textColorHint
    override val hintColor: Int = ColorIds.textColorHint
    override val labelColor: Int = ColorIds.textColorSecondary
    override val captionStyle: Int = StyleIds.Rbmk_Caption1
    override val helperTextStyle: Int = StyleIds.Rbmk_Caption1
    override val backgroundColor: Int = ColorIds.backgroundColorWhite
}
