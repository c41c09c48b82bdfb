/*
 * Copies the four edge values and the width of a frame DTO into a Frame.
 */
package app.splash.mapper.style

import app.splash.style.Frame
import ru.teltarel.mbdg.android.client_sdk.dto.splash.style.FrameDto

class FrameMapper {

    fun mapFrame(dto: FrameDto): Frame = Frame(dto.left, dto.top, dto.right, dto.bottom, dto.width)
}
