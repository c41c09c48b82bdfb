/*
 * Fixed dark palette for a selected message. It repeats every color and text style of
 * DarkMessageStyle, and only isSelected differs.
 */
package app.messageview.style

import androidx.annotation.StyleRes
import app.resources.ColorIds
import app.resources.StyleIds

/**
 * Реализация [MessageStyle] в тёмных тонах (сообщение выбрано)
 */
internal class DarkActiveMessageStyle : MessageStyle {

    override val backgroundColor: Int = ColorIds.backgroundColorDarkGrey

    override val primaryTextColor: Int = ColorIds.textColorWhite

    @StyleRes
    override val textStyle: Int = StyleIds.Rbmk_TextRegular

    override val secondaryTextColor: Int = ColorIds.textColorWhiteSecondary

    @StyleRes
    override val captionStyle: Int = StyleIds.Rbmk_Caption1

    override val outlineColor: Int = ColorIds.uiColorOnDark

    /**
     * This is a read-only true, so this style always reports itself as selected and the flag
     * cannot be reassigned.
     */
    override val isSelected: Boolean = true
}
