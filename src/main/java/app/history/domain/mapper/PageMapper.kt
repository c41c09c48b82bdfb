package app.history.domain.mapper

import app.history.domain.model.Chronology
import app.history.domain.model.Page
import ru.teltarel.mbdg.android.client_sdk.dto.chronology.ChronologyDto
import ru.teltarel.mbdg.android.client_sdk.dto.chronology.PageDto

class PageMapper(private val directionMapper: DirectionMapper, private val bonusMapper: BonusMapper) {

    /** Operations without a uid cannot be opened and are left out; a missing list is empty. */
    fun map(dto: PageDto): Page =
        Page(dto.page, dto.version, dto.next, dto.chronology.orEmpty().mapNotNull(::toChronology))

    private fun toChronology(dto: ChronologyDto): Chronology? = dto.uid?.let { uid -> Chronology(
        uid,
        dto.title,
        dto.name,
        dto.date,
        dto.sum,
        dto.currency,
        dto.postfixCurrency,
        dto.hold,
        directionMapper.toDirection(dto.direction),
        dto.icon,
        dto.imageUrl,
        dto.category,
        dto.optionalInfo,
        dto.bonus?.let(bonusMapper::toBonus)
    ) }
}
