/*
 * Converts an AdvantageDto to an Advantage, copying sort unchanged; a null description throws.
 */
package app.selectdeposit.mapper

import app.selectdeposit.model.Advantage
import ru.teltarel.mbdg.android.client_sdk.dto.saving.selectdeposit.AdvantageDto

class AdvantageMapper {

    fun map(dto: AdvantageDto): Advantage = Advantage(
        dto.description!!,
        dto.sort
    )
}
