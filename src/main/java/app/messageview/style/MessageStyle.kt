/*
 * Contract for the colors, text appearances and selected flag a message is drawn with, supplied as
 * resource constants.
 */
package app.messageview.style

import androidx.annotation.StyleRes

/**
 * Интерфейс определяющий поведение цветовых масок для [MessageView]
 */
interface MessageStyle {

    val backgroundColor: Int

    val primaryTextColor: Int

    @get:StyleRes
    val textStyle: Int

    val secondaryTextColor: Int

    @get:StyleRes
    val captionStyle: Int

    val outlineColor: Int

    val isSelected: Boolean
}
