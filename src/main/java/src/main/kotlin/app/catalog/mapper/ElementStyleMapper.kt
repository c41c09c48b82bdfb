/*
 * Turns an element style DTO into an ElementStyle, sending the frame to the rect mapper and any
 * text style to the text mapper.
 */
package app.catalog.mapper

import app.alignment.mapping.ElementStyle
import ru.teltarel.mbdg.android.client_sdk.dto.catalog.ElementStyleDto

class ElementStyleMapper(
    private val textMapper: UITextMapper,
    private val elementMapper: UIElementRectMapper
) {
    /**
     * dto.frame must be non-null or the !! throws; a null textStyle stays null.
     */
    fun map(dto: ElementStyleDto): ElementStyle {
        return ElementStyle(
            dto.id.orEmpty(),
            elementMapper.map(dto.frame!!),
            dto.color,
            dto.textStyle?.let { textMapper.map(it) }
        )
    }
}
