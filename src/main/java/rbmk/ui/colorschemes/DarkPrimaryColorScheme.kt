/*
 * Dark-background scheme with white text and secondary-colored labels over black. The first three
 * properties omit their type, which Kotlin infers from the ColorIds and StyleIds members, so those
 * members must stay Int to override the interface.
 */
package rbmk.ui.colorschemes

import app.resources.ColorIds
import app.resources.StyleIds

class DarkPrimaryColorScheme : ColorScheme {

    override val textColor = ColorIds.textColorWhite
    override val strokeColor = ColorIds.uiColorStrokeInput
    override val textStyle = StyleIds.Rbmk_TextRegular
    override val hintColor: Int = ColorIds.textColorHint
    override val validationColor: Int = ColorIds.textColorHint
    override val labelColor: Int = ColorIds.textColorSecondary
    override val captionStyle: Int = StyleIds.Rbmk_Caption1
    override val helperTextStyle: Int = StyleIds.Rbmk_Caption1
    override val backgroundColor: Int = ColorIds.backgroundColorBlack
}
