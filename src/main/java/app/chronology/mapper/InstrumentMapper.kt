/*
 * Copies an instrument DTO's source and target ids and types into a domain Instrument unchanged,
 * nulls included.
 */
package app.chronology.mapper

import app.chronology.model.Instrument
import ru.teltarel.mbdg.android.client_sdk.dto.chronology.InstrumentDto

class InstrumentMapper {

    fun toInstrument(dto: InstrumentDto): Instrument =
        Instrument(
            dto.sourceInstrumentId,
            dto.sourceInstrumentType,
            dto.targetInstrumentId,
            dto.targetInstrumentType
        )
}
