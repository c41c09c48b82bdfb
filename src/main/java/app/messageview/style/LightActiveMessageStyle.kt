/*
 * Fixed light palette for a selected message. It repeats every color and text style of
 * LightMessageStyle, and only isSelected differs.
 */
package app.messageview.style

import androidx.annotation.StyleRes
import app.resources.ColorIds
import app.resources.StyleIds

/**
 * Реализация [MessageStyle] в светлых тонах (сообщение выбрано)
 */
internal class LightActiveMessageStyle : MessageStyle {

    override val backgroundColor: Int = ColorIds.backgroundColorSecondGrey

    override val primaryTextColor: Int = ColorIds.textColorPrimary

    @StyleRes
    override val textStyle: Int = StyleIds.Rbmk_TextRegular

    override val secondaryTextColor: Int = ColorIds.textColorSecondary

    @StyleRes
    override val captionStyle: Int = StyleIds.Rbmk_Caption1

    override val outlineColor: Int = ColorIds.uiColorOutline

    /**
     * This is a read-only true, so this style always reports itself as selected and the flag
     * cannot be reassigned.
     */
    override val isSelected: Boolean = true
}
