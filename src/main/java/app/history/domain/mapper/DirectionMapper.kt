package app.history.domain.mapper

import app.history.domain.model.ChronologyDirection
import ru.teltarel.mbdg.android.client_sdk.dto.chronology.DirectionDto

class DirectionMapper {

    /** A missing or unknown direction is read as money going out. */
    fun toDirection(dto: DirectionDto?): ChronologyDirection = when (dto) {
        DirectionDto.IN -> ChronologyDirection.IN
        DirectionDto.INTERNAL -> ChronologyDirection.INTERNAL
        else -> ChronologyDirection.OUT
    }
}
