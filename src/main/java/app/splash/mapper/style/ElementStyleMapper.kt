/*
 * Maps an element style DTO into an ElementStyle by combining the frame and text style mappers.
 */
package app.splash.mapper.style

import app.splash.style.ElementStyle
import ru.teltarel.mbdg.android.client_sdk.dto.splash.style.ElementStyleDto

class ElementStyleMapper(
    private val frameMapper: FrameMapper,
    private val textStyleMapper: TextStyleMapper
) {

    /**
     * The frame is required, and a null one throws NullPointerException. A null text style stays
     * null, and a null id becomes empty.
     */
    fun mapElementStyle(dto: ElementStyleDto): ElementStyle = ElementStyle(
        dto.id.orEmpty(),
        frameMapper.mapFrame(dto.frame!!),
        dto.color,
        dto.textStyle?.let { textStyleMapper.mapTextStyle(it) }
    )
}
