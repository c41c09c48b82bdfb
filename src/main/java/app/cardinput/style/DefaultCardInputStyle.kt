/*
 * Collects the colour and text-style ids a card input uses for its stroke, text, hint and error
 * states. Each id is copied from the shared ColorIds and StyleIds holders when the object is
 * built.
 */
package app.cardinput.style

import app.resources.ColorIds
import app.resources.StyleIds

class DefaultCardInputStyle : CardInputStyle {
    val strokeColor: Int = ColorIds.uiColorStrokeInput

    val primaryTextColor: Int = ColorIds.textColorPrimary

    val errorColor: Int = ColorIds.textColorError

    val regularTextStyle: Int = StyleIds.Rbmk_TextRegular

    val hintColor: Int = ColorIds.textColorHint

    /**
     * Uses the same id as errorColor, so the two always match.
     */
    val errorTextColor: Int = ColorIds.textColorError

    val captionTextStyle: Int = StyleIds.Rbmk_Caption1

    init {
        val textStyle = StyleIds.Rbmk_TextRegular
        val backgroundColorAccent = ColorIds.backgroundColorAccent
        val uiColorOnDark = ColorIds.uiColorOnDark
        val backgroundColorDisabled = ColorIds.backgroundColorDisabled
        val uiColorOutline = ColorIds.uiColorOutline
    }
}
