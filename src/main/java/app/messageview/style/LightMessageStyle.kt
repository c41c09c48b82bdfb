/*
 * Light palette for an unselected message, built entirely from ColorIds and StyleIds constants. It
 * shares every value with LightActiveMessageStyle except isSelected.
 */
package app.messageview.style

import androidx.annotation.StyleRes
import app.resources.ColorIds
import app.resources.StyleIds

/**
 * Реализация [MessageStyle] в светлых тонах
 */
internal class LightMessageStyle : MessageStyle {

    override val backgroundColor: Int = ColorIds.backgroundColorSecondGrey

    override val primaryTextColor: Int = ColorIds.textColorPrimary

    @StyleRes
    override val textStyle: Int = StyleIds.Rbmk_TextRegular

    override val secondaryTextColor: Int = ColorIds.textColorSecondary

    @StyleRes
    override val captionStyle: Int = StyleIds.Rbmk_Caption1

    override val outlineColor: Int = ColorIds.uiColorOutline

    /**
     * Declared as var, so holders of this instance can flip it, unlike the val in
     * LightActiveMessageStyle.
     */
    override var isSelected: Boolean = false
}
