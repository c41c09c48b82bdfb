/*
 * Maps an info DTO, turning a null name or value into an empty string but keeping a null key.
 */
package app.chronology.mapper

import app.chronology.model.ChronologyInfo
import ru.teltarel.mbdg.android.client_sdk.dto.chronology.ChronologyInfoDto

class InfoMapper {

    fun toInfo(dto: ChronologyInfoDto): ChronologyInfo =
        ChronologyInfo(dto.key, dto.name.orEmpty(), dto.value.orEmpty())
}
