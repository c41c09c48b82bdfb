/*
 * Builds a domain chronology detail from its DTO and hands each nested part to one of the injected
 * mappers.
 */
package app.chronology.mapper

import app.chronology.model.ChronologyDetail
import app.history.domain.mapper.AlertMapper
import app.history.domain.mapper.BonusMapper
import app.history.domain.mapper.DirectionMapper
import ru.teltarel.mbdg.android.client_sdk.dto.chronology.ChronologyDetailDto
import java.math.BigDecimal

class DetailMapper(
    private val infoMapper: InfoMapper,
    private val bonusMapper: BonusMapper,
    private val directionMapper: DirectionMapper,
    private val instrumentMapper: InstrumentMapper,
    private val alertMapper: AlertMapper,
    private val actionMapper: ActionMapper
) {

    /**
     * Missing strings become empty and a missing sum becomes zero. An absent instrument, bonus or
     * alert stays null, and a null info list becomes empty. Actions that the action mapper rejects
     * are dropped, and a null action list yields an empty list. The direction goes to the
     * direction mapper even when it is null, so that mapper's null handling decides the result.
     */
    fun toDetail(dto: ChronologyDetailDto): ChronologyDetail =
        ChronologyDetail(
            dto.uid.orEmpty(),
            dto.icon.orEmpty(),
            dto.imageUrl,
            dto.name.orEmpty(),
            dto.category,
            dto.date.orEmpty(),
            dto.sum ?: BigDecimal.ZERO,
            dto.currency.orEmpty(),
            dto.postfixCurrency,
            dto.hold,
            dto.message,
            directionMapper.toDirection(dto.direction),
            dto.instrument?.let(instrumentMapper::toInstrument),
            dto.info.orEmpty().map(infoMapper::toInfo),
            dto.bonus?.let(bonusMapper::toBonus),
            dto.alert?.let(alertMapper::toAlert),
            dto.action?.mapNotNull(actionMapper::toAction).orEmpty()
        )
}
