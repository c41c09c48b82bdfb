/*
 * Dark-background scheme that gives the label the on-dark link color while text stays white.
 * Validation falls back to the hint color, as in every non-error scheme here.
 */
package rbmk.ui.colorschemes

import app.resources.ColorIds
import app.resources.StyleIds

class DarkLinkColorScheme : ColorScheme {

    override val textColor: Int = ColorIds.textColorWhite
    override val strokeColor: Int = ColorIds.uiColorStrokeInput
    override val textStyle: Int = StyleIds.Rbmk_TextRegular
    override val captionStyle: Int = StyleIds.Rbmk_Caption1
    override val helperTextStyle: Int = StyleIds.Rbmk_Caption1
    override val validationColor: Int = ColorIds.textColorHint
    override val hintColor: Int = ColorIds.textColorHint
    override val labelColor: Int = ColorIds.textColorLinkOnDark
    override val backgroundColor: Int = ColorIds.backgroundColorBlack
}
