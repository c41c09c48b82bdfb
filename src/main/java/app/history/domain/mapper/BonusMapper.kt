package app.history.domain.mapper

import app.history.domain.model.BonusType
import app.history.domain.model.ChronologyBonus
import ru.teltarel.mbdg.android.client_sdk.dto.chronology.BonusDto

class BonusMapper {

    /** A bonus of an unknown type or without an amount is left out. */
    fun toBonus(dto: BonusDto): ChronologyBonus? {
        val type = dto.type ?: return null
        return ChronologyBonus(BonusType.valueOf(type.name), dto.amount ?: return null)
    }
}
