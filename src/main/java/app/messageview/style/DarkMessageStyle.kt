/*
 * Dark palette for an unselected message, built entirely from ColorIds and StyleIds constants. It
 * shares every value with DarkActiveMessageStyle except isSelected.
 */
package app.messageview.style

import androidx.annotation.StyleRes
import app.resources.ColorIds
import app.resources.StyleIds

/**
 * Реализация [MessageStyle] в тёмных тонах
 */
internal class DarkMessageStyle : MessageStyle {

    override val backgroundColor: Int = ColorIds.backgroundColorDarkGrey

    override val primaryTextColor: Int = ColorIds.textColorWhite

    @StyleRes
    override val textStyle: Int = StyleIds.Rbmk_TextRegular

    override val secondaryTextColor: Int = ColorIds.textColorWhiteSecondary

    @StyleRes
    override val captionStyle: Int = StyleIds.Rbmk_Caption1

    override val outlineColor: Int = ColorIds.uiColorOnDark

    /**
     * Declared as var, so holders of this instance can flip it, unlike the val in
     * DarkActiveMessageStyle.
     */
    override var isSelected: Boolean = false
}
