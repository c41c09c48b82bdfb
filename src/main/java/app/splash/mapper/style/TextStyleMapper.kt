/*
 * Maps a text style DTO and passes font name, size and color through unchanged.
 */
package app.splash.mapper.style

import app.splash.style.Alignment
import app.splash.style.TextStyle
import ru.teltarel.mbdg.android.client_sdk.dto.splash.style.TextStyleDto

class TextStyleMapper {

    /**
     * Horizontal and vertical alignment go through Alignment.fromSource, with LEFT and CENTER
     * passed as the second argument.
     */
    fun mapTextStyle(dto: TextStyleDto): TextStyle = TextStyle(
        dto.fontName,
        dto.fontSize,
        dto.textColor,
        Alignment.fromSource(dto.alignHorizontal, Alignment.LEFT),
        Alignment.fromSource(dto.alignVertical, Alignment.CENTER)
    )
}
